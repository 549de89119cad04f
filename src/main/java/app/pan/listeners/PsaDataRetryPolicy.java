/*
 * Retry policy for the PSA data request. Volley reads getCurrentTimeout as the socket timeout in
 * milliseconds, which is 50000 ms here. retry rethrows each error, so the first failure is final.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PsaDataRetryPolicy implements com.android.volley.RetryPolicy {

    public final PurchasePsaCouponActivity activity;

    public PsaDataRetryPolicy(PurchasePsaCouponActivity activity) {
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
     * Throws the error back, so a failed attempt is not retried.
     */
    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }
}
