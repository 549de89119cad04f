package app.log.impl;

import app.log.Logger;
import app.log.LoggerFactory;

/**
 * This implementation always returns {@link NopLogger} instances.
 */
public class NopLoggerFactory
  implements LoggerFactory
{
  @Override
  public Logger getLogger(String name)
  {
    // The name is ignored, so every caller shares one instance whose getName is always "NOP".
    return NopLogger.INSTANCE;
  }
}
