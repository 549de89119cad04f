package app.bill.dialog;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.DTHActivity;

/**
 * Fixed policy: a 50000 ms timeout, and retry() never throws, so Volley treats every failure as
 * retryable.
 */
public class DTHRetryPolicy implements RetryPolicy {

    public final DTHActivity activity;

    public DTHRetryPolicy(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) {

    }
}
