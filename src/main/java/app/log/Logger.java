package app.log;

/**
 * Logging facade; each implementation decides whether and where messages go.
 */
public  interface Logger
{
    void logDebug(String paramString);
    
    void logInfo(String paramString);
    
    void logError(String paramString, Throwable paramThrowable);
    
    void logWarn(String paramString);
    
    String getName();
}
