package app.bill.dialog;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.DTHActivity;

/**
 * Fixed policy: a 50000 ms timeout, and retry() throws the error back, so Volley retries no
 * failure.
 */
public class DTHCustomerNameRetryPolicy implements RetryPolicy {

    public final DTHActivity activity;

    public DTHCustomerNameRetryPolicy(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        // A fixed value reported to Volley; since retry() throws, no retry ever happens to count.
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
