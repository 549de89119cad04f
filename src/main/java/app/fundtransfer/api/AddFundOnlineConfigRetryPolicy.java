package app.fundtransfer.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;

/**
 * Fixed-value retry policy for add-fund-online requests; retry gives up at once, handing the error on.
 */
public class AddFundOnlineConfigRetryPolicy implements RetryPolicy {

    public final AddFundOnlineActivity activity;

    public AddFundOnlineConfigRetryPolicy(AddFundOnlineActivity activity) {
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
        // Rethrowing hands the first failure to the request's error listener without a new
        // attempt.
        throw error;
    }
}
