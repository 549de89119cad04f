/*
 * Handles a failed data fetch for the offline payment request screen. It passes the error to the
 * screen's helper, hides the progress indicator and then closes the screen.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;

public class OfflineDataErrorListener implements Response.ErrorListener {

    private final PaymentRequestOfflineActivity activity;

    public OfflineDataErrorListener(PaymentRequestOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message from the error shows as the text null.
        PaymentRequestOfflineActivity.handleFetchError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
        activity.finish();
    }

}
