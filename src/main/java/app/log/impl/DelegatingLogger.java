/*
 * Wraps a named logger whose target can be swapped at any time through the delegate field. Each
 * logging call goes to whatever getDelegate returns at that moment, and equality and hashing
 * depend on the name alone.
 */
package app.log.impl;

import app.log.Logger;

/**
 * Logger that forwards every call to its delegate, or to {@link NopLogger} while no
 * delegate is set.
 */
public class DelegatingLogger
  implements Logger
{
  public final String name;
  /**
   * Volatile so a delegate assigned on one thread is seen by logging calls on others; null sends
   * calls to NopLogger.INSTANCE.
   */
  public volatile Logger delegate;
  
  public DelegatingLogger(String name)
  {
    this.name = name;
  }
  
  @Override
  public void logDebug(String message)
  {
    getDelegate().logDebug(message);
  }
  
  @Override
  public void logInfo(String message)
  {
    getDelegate().logInfo(message);
  }
  
  @Override
  public void logError(String message, Throwable t)
  {
    getDelegate().logError(message, t);
  }
  
  @Override
  public void logWarn(String message)
  {
    getDelegate().logWarn(message);
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals a DelegatingLogger even
    // when the names match.
    if ((o == null) || (DelegatingLogger.class != o.getClass())) {
      return false;
    }
    DelegatingLogger d = (DelegatingLogger)o;
    if (!name.equals(d.name)) {
      return false;
    }
    return true;
  }
  
  @Override
  public int hashCode()
  {
    // Hashes the name only, which matches equals ignoring the delegate.
    return name.hashCode();
  }
  
  public Logger getDelegate()
  {
    return delegate != null ? delegate : NopLogger.INSTANCE;
  }
}
