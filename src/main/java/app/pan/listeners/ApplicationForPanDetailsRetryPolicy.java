package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * Retry policy for the PSA registration details request, again with a 50000 ms timeout.
 */
public class ApplicationForPanDetailsRetryPolicy implements com.android.volley.RetryPolicy {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanDetailsRetryPolicy(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentTimeout() {
        // 50000 ms is 50 seconds. Because retry always throws, this is the whole wait.
        return 50000;
    }

    /**
     * Throws the error back, so a failed attempt is not retried.
     */
    @Override
    public void retry(com.android.volley.VolleyError volleyError) throws com.android.volley.VolleyError {
        throw volleyError;
    }

    @Override
    public int getCurrentRetryCount() {
        // Returns the same number as the timeout. Since retry always throws, no second attempt is
        // made whatever this returns.
        return 50000;
    }
}
