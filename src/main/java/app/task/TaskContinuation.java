package app.task;

/**
 * Chains a continuation that returns a task: ContinuationRunner runs the continuation on the first
 * task's result, and this listener hands the outcome of the returned task on to the source.
 */
public class TaskContinuation<TResult, TContinuationResult> implements OnCompleteListener<TContinuationResult> {

    public final Continuation<TResult, TContinuationResult> continuation;
    public final Source<TContinuationResult> source;

    public TaskContinuation(Continuation<TResult, TContinuationResult> continuation, Source<TContinuationResult> source) {
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public void onComplete(Task<TContinuationResult> task) {
        try {
            // getResult throws TaskException for a failed task, and the failure is unwrapped
            // below.
            source.setResult(task.getResult());
        } catch (TaskException e) {
            // The original failure is passed on when it is an Exception. A cause that is an Error,
            // or no cause at all, passes on the TaskException itself.
            source.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        }
    }

    public interface Continuation<TResult, TContinuationResult> {
        /**
         * May throw, and may return a task that finishes later.
         */
        Task<TContinuationResult> then(TResult result) throws Exception;
    }

    /** The task the chain completes. */
    public interface Source<TResult> {
        void setResult(TResult result);

        void setException(Exception e);

        void setCanceled();
    }
}
