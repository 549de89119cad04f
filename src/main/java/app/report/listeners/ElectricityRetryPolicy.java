/*
 * Retry policy for the electricity report request. Because retry rethrows the error at once, the
 * first failure goes straight to the request's error listener.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;

/**
 * Fixed policy: both values are 50000, and an error is thrown back, not retried.
 */
public class ElectricityRetryPolicy implements com.android.volley.RetryPolicy {

    public final ElectricityReportActivity activity;

    public ElectricityRetryPolicy(ElectricityReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentTimeout() {
        // Volley reads this in milliseconds, so each attempt may wait 50 seconds.
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public void retry(com.android.volley.VolleyError error) throws com.android.volley.VolleyError {
        throw error;
    }
}
