/*
 * Receives Volley's failure for the balance transfer request and passes it to the fund-transfer
 * screen's static error helper before hiding progress. The screen stays open and keeps its inputs.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Error listener that shows the balance transfer error and hides the progress indicator.
 */
public class FundTransferBalanceErrorListener implements Response.ErrorListener {

    private final FundTransferActivity activity;

    public FundTransferBalanceErrorListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message from the error shows as the text null after the prefix.
        FundTransferActivity.showBalanceError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }

}
