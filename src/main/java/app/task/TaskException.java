package app.task;

/**
 * Thrown by Task.getResult for a task that failed; the cause is the failure.
 */
public class TaskException extends RuntimeException {

    /**
     * The cause may be any Throwable; TaskContinuation passes on only Exception causes.
     */
    public TaskException(Throwable cause) {
        super(cause);
    }
}
