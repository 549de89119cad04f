package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;

/**
 * Retry policy for the coupon history request: every attempt gets a fixed timeout and the policy
 * never rethrows.
 */
public class PurchaseCouponHistoryRetryPolicy implements com.android.volley.RetryPolicy {
    public final PurchaseCouponHistoryActivity activity;

    public PurchaseCouponHistoryRetryPolicy(PurchaseCouponHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        // The value stays 50000 for every attempt, so the timeout does not grow across retries.
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    /**
     * Left empty, so no error is raised here to stop a retry.
     */
    @Override
    public void retry(com.android.volley.VolleyError error) {
    }
}
