/*
 * Handles the offline payment submission reply. It shows a success dialog when success is "1" and
 * an error dialog with the server message otherwise, then calls the screen's reply handler.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSubmitListener implements Response.Listener<String> {

    private final PaymentRequestOfflineActivity activity;

    public OfflineSubmitListener(PaymentRequestOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reply = new JSONObject(response);
            String success = reply.getString("success");
            if (success.equals("1")) {
                activity.showSuccessDialog(activity.context);
            } else {
                // message is read only on failure, so a success reply without it still counts as
                // success.
                String message = reply.getString("message");
                activity.showErrorDialog(activity.context, message);
            }
        } catch (JSONException e) {
            // A body that isn't JSON or has no success key is only logged, and no dialog appears.
            e.printStackTrace();
        }
        // Outside the try block, so the reply handler runs even after a parse failure.
        PaymentRequestOfflineActivity.handleSubmitReply(activity);
    }

}
