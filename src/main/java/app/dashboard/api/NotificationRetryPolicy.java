package app.dashboard.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;

/**
 * Fixed-value retry policy for notification requests; retry gives up at once, handing the error on.
 */
public class NotificationRetryPolicy implements RetryPolicy {

    public final NotificationActivity activity;

    public NotificationRetryPolicy(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        // Returns 50000, the same value as getCurrentTimeout().
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
