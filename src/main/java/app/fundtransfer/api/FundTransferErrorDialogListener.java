package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Error listener for fund-transfer calls that shows the message and hides the progress indicator.
 */
public class FundTransferErrorDialogListener implements Response.ErrorListener {

    private final FundTransferActivity activity;

    public FundTransferErrorDialogListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage() may be null, giving the text "error : null".
        FundTransferActivity.showFetchError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
    }

}
