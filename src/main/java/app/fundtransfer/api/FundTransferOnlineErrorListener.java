/*
 * Passes "error : " plus the VolleyError message to FundTransferActivity.showOnlineSubmitError,
 * then dismisses the progress indicator. A null message shows as "error : null".
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

public class FundTransferOnlineErrorListener implements Response.ErrorListener {
    public final FundTransferActivity activity;

    public FundTransferOnlineErrorListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundTransferActivity.showOnlineSubmitError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }
}
