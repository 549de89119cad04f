/*
 * Handles a failed bank-list fetch on the fund-transfer screen by showing the error through the
 * screen's helper and hiding the progress indicator. Unlike the UPI fetch failure, the screen is
 * not closed.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

public class FundTransferBankDataErrorListener implements Response.ErrorListener {

    private final FundTransferActivity activity;

    public FundTransferBankDataErrorListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        FundTransferActivity.showBankListError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }

}
