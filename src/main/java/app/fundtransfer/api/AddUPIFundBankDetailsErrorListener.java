/*
 * Handles a failed bank-details fetch for the UPI add-fund screen. It reports the error through
 * the screen's static helper, hides the progress indicator and then closes the screen.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;

public class AddUPIFundBankDetailsErrorListener implements Response.ErrorListener {

    private final AddUPIFundActivity activity;

    public AddUPIFundBankDetailsErrorListener(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage() may return null, which concatenates as the text null after the prefix.
        AddUPIFundActivity.showFetchError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
        // Runs last, after the error is shown and the progress indicator is hidden.
        activity.finish();
    }

}
