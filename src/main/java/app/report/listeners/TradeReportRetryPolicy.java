/*
 * Volley retry policy for requests on the trade report screen, allowing each attempt up to 50000
 * ms before it counts as failed.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.TradeReportActivity;

public class TradeReportRetryPolicy implements com.android.volley.RetryPolicy {
    public final TradeReportActivity activity;

    public TradeReportRetryPolicy(TradeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentTimeout() {
        // Volley uses this as the timeout in milliseconds, so a slow server can delay the error
        // listener by up to 50 seconds.
        return 50000;
    }

    /**
     * Throws the error back, so a failed attempt is not retried.
     */
    @Override
    public void retry(com.android.volley.VolleyError volleyError) throws com.android.volley.VolleyError {
        throw volleyError;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }
}
