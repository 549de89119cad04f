/*
 * Gives Volley a fixed timeout for the bank-list request on the fund-transfer screen and lets the
 * first failure end the request.
 */
package app.fundtransfer.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Retry policy with a fixed 50000 ms timeout; retry() throws the error back.
 */
public class FundTransferBankDataRetryPolicy implements RetryPolicy {

    private final FundTransferActivity activity;

    public FundTransferBankDataRetryPolicy(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        throw error;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

}
