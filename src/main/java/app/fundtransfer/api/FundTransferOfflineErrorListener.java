/*
 * Passes the failure text, "error : " followed by the VolleyError message, to
 * FundTransferActivity.showOfflineSubmitError before dismissing progress. This keeps the offline
 * submit path's error display separate from the online one.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Reports a failed offline fund transfer, then always dismisses the progress
 * indicator.
 */
public class FundTransferOfflineErrorListener implements Response.ErrorListener {
    public final FundTransferActivity activity;

    public FundTransferOfflineErrorListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundTransferActivity.showOfflineSubmitError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }
}
