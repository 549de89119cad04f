package app.bill.dialog;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.DTHActivity;

/**
 * 50000 ms timeout; retry() throws the error back, so a failure is not retried.
 */
public class DTHRechargeRetryPolicy implements RetryPolicy {

    public final DTHActivity activity;

    public DTHRechargeRetryPolicy(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public int getCurrentTimeout() {
        // 50000 ms is 50 seconds for the one attempt.
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        // Never changes: retry() throws before any count could grow.
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
