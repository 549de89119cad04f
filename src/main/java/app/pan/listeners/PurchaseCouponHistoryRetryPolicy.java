package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;

/**
 * Retry policy for the coupon history request: every attempt gets a fixed timeout and the policy
 * rethrows the error, so none is retried.
 */
public class PurchaseCouponHistoryRetryPolicy implements com.android.volley.RetryPolicy {
    public final PurchaseCouponHistoryActivity activity;

    public PurchaseCouponHistoryRetryPolicy(PurchaseCouponHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        // The value stays 50000 for every attempt, as the timeout.
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    /**
     * Rethrows the error, which stops the retry.
     */
    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }
}
