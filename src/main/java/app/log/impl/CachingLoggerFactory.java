/*
 * Hands out one shared DelegatingLogger per name, created lazily and kept in a concurrent map, so
 * repeated and concurrent lookups of a name return the same instance.
 */
package app.log.impl;

import app.log.Logger;
import app.log.LoggerFactory;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Creates one {@link DelegatingLogger} per name and caches it.
 */
public class CachingLoggerFactory
  implements LoggerFactory
{
  /**
   * ConcurrentHashMap rejects null keys, so a null name throws NullPointerException.
   */
  public final ConcurrentMap<String, DelegatingLogger> loggers = new ConcurrentHashMap<>();
  
  public CachingLoggerFactory() {}
  
  @Override
  public Logger getLogger(String name)
  {
    DelegatingLogger logger = loggers.get(name);
    if (logger == null)
    {
      logger = new DelegatingLogger(name);
      // If two threads miss together, putIfAbsent keeps whichever was stored first and the other
      // thread adopts it below.
      DelegatingLogger existing = loggers.putIfAbsent(name, logger);
      if (existing != null) {
        logger = existing;
      }
    }
    return logger;
  }
}
