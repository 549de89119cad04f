package app.fundtransfer.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;

/**
 * Retry policy with a fixed 50000 ms timeout whose retry() throws the error back, so a failure
 * is not retried.
 */
public class AddUPIFundSaveRetryPolicy implements RetryPolicy {

    private final AddUPIFundActivity activity;

    public AddUPIFundSaveRetryPolicy(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        // Reports a constant count, not the number of retries made.
        return 50000;
    }

    /**
     * Rethrowing gives up on the first failure, and Volley then passes the error to the error
     * listener.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }

    @Override
    public int getCurrentTimeout() {
        // Each attempt waits up to 50000 ms before it times out.
        return 50000;
    }

}
