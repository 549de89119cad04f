package app.task;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The executor continuations run on.
 */
public final class TaskExecutor {

    /**
     * The shared AsyncTask pool, so the work runs off the main thread.
     */
    public static final Executor background = AsyncTask.THREAD_POOL_EXECUTOR;
}
