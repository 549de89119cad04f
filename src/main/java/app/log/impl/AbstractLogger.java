package app.log.impl;

import app.log.Logger;

import java.io.Serializable;

/**
 * Base class for {@link Logger} implementations that do not log anything.
 */
public abstract class AbstractLogger
  implements Logger, Serializable
{
  @Override
  public String toString()
  {
    // Appends "(NOP)" to the class name, e.g. app.log.impl.NopLogger(NOP).
    return getClass().getName() + "(NOP)";
  }
}
