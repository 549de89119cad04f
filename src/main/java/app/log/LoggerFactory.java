package app.log;

/**
 * Hands out the logger of a name.
 */
public interface LoggerFactory
{
    /**
     * Whether a name returns the same logger each time is left to the implementation.
     */
    Logger getLogger(String name);
}
