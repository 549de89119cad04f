/*
 * Handles a failed offline payment submission by passing the error to the screen's helper and
 * hiding the progress indicator. The screen stays open with its inputs.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;

public class OfflineSubmitErrorListener implements Response.ErrorListener {

    private final PaymentRequestOfflineActivity activity;

    public OfflineSubmitErrorListener(PaymentRequestOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Concatenates the whole error, so the class name appears with the message.
        PaymentRequestOfflineActivity.handleSubmitError(activity, "error : " + error);
        activity.dismissProgress();
    }

}
