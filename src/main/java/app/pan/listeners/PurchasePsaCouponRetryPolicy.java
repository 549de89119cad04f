/*
 * Retry policy for the coupon purchase request. Volley takes getCurrentTimeout as the socket
 * timeout in milliseconds, which is 50000 ms here. retry rethrows every error, so a failed
 * purchase attempt is never resent.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PurchasePsaCouponRetryPolicy implements com.android.volley.RetryPolicy {
    public final PurchasePsaCouponActivity activity;

    public PurchasePsaCouponRetryPolicy(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    /**
     * Throws the error back, so an error ends the request.
     */
    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }
}
