/*
 * Feeds a task's result to a continuation and settles the wrapper's source from any failure; a
 * returned task is instead handed to the wrapper as listener on the background executor.
 */
package app.task;

import java.util.concurrent.CancellationException;

public final class ContinuationRunner implements Runnable {
    public final TaskContinuation wrapper;
    public final Task task;

    public ContinuationRunner(TaskContinuation wrapper, Task task) {
        this.wrapper = wrapper;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = this.wrapper.continuation.then(task.getResult());
        } catch (TaskException ex) {
            // Unwraps the cause when it is an Exception; a null or non-Exception cause leaves the
            // TaskException itself as the failure.
            if (ex.getCause() instanceof Exception) {
                wrapper.source.setException((Exception) ex.getCause());
            } else {
                wrapper.source.setException(ex);
            }
            return;
        } catch (CancellationException ex) {
            wrapper.source.setCanceled();
            return;
        } catch (Exception ex) {
            wrapper.source.setException(ex);
            return;
        }
        // A null continuation result becomes a NullPointerException failure rather than being
        // dereferenced below.
        if (next == null) {
            wrapper.source.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        next.addOnSuccessListener(TaskExecutor.background, wrapper);
        next.addOnFailureListener(TaskExecutor.background, wrapper);
        next.addOnCompleteListener(TaskExecutor.background, wrapper);
    }
}
