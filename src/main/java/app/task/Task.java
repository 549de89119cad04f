package app.task;

import java.util.concurrent.Executor;

/**
 * Work that finishes later: its result, or the exception it failed with, and the listeners told on
 * the given executor when it finishes.
 */
public abstract class Task<TResult> {

    /** The result; throws TaskException, with the failure as its cause, when the task failed. */
    public abstract TResult getResult();

    /**
     * The listener runs on the executor passed in, such as TaskExecutor.background.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
