package app.bill.dialog;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

/**
 * Same fixed policy as the DTH one: a 50000 ms timeout, and retry() throws the error back.
 */
public class PrepaidOffersRetryPolicy implements RetryPolicy {

    public final PrepaidActivity activity;

    public PrepaidOffersRetryPolicy(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public int getCurrentTimeout() {
        // 50000 ms: fifty seconds before the request fails with a timeout.
        return 50000;
    }

    @Override
    public int getCurrentRetryCount() {
        // A fixed report only; retry() throws, so no second attempt ever raises it.
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }
}
