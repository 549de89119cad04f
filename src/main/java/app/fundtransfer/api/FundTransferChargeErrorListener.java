/*
 * Handles a failed charge lookup on the fund-transfer screen. It shows the error through the
 * screen's helper and hides the progress indicator, leaving any earlier charge text as it was.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

public class FundTransferChargeErrorListener implements Response.ErrorListener {

    private final FundTransferActivity activity;

    public FundTransferChargeErrorListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundTransferActivity.showChargeError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }

}
