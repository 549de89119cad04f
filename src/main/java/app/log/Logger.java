/*
 * Declares the logging calls for debug, info, warning and error messages, plus a logger name.
 */
package app.log;

public  interface Logger
{
    void logDebug(String message);
    
    void logInfo(String message);
    
    void logError(String message, Throwable t);
    
    void logWarn(String message);
    
    String getName();
}
