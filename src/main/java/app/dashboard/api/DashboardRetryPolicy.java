package app.dashboard.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Fixed-value retry policy for main-screen requests; retry gives up at once, so no new attempt is set
 * up.
 */
public class DashboardRetryPolicy implements RetryPolicy {

    public final MainActivity activity;

    public DashboardRetryPolicy(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        // Returns 50000, the same value as getCurrentTimeout().
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        // Milliseconds, so each attempt waits up to 50 seconds.
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Rethrowing sends the first failure straight to the error listener; the subclasses
        // inherit this.
        throw error;
    }
}
