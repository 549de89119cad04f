package app.log.impl;

/**
 * This implementation swallows all logging calls and always returns "NOP" from
 * {@link #getName()}.
 */
public class NopLogger
  extends AbstractLogger
{
  /**
   * Shared stateless instance, returned by NopLoggerFactory and by DelegatingLogger whenever no
   * delegate is set.
   */
  public static final NopLogger INSTANCE = new NopLogger();
  
  @Override
  public final void logDebug(String msg) {}
  
  @Override
  public final void logInfo(String msg) {}
  
  @Override
  public final void logError(String msg, Throwable t) {}
  
  @Override
  public final void logWarn(String msg) {}
  
  @Override
  public String getName()
  {
    return "NOP";
  }
}
