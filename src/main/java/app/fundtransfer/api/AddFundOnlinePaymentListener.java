/*
 * Handles the server's answer to a reported payment, read straight from JSON. Success "1" shows
 * the message and finishes the activity. Any other value shows the message as a payment error and
 * again as a snackbar on rootLayout.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFundOnlinePaymentListener implements Response.Listener<String> {

    public final AddFundOnlineActivity activity;

    public AddFundOnlinePaymentListener(AddFundOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String success, message;
        try {
            JSONObject jsonObject = new JSONObject(response);
            success = jsonObject.getString("success");
            message = jsonObject.getString("message");

            if (success.equals("1")) {

                AddFundOnlineActivity.showPaymentMessage(activity, message);
                activity.finish();

            } else {

                AddFundOnlineActivity.showPaymentError(activity, message);
                activity.showSnackbar(activity.rootLayout, message);
            }

        } catch (JSONException e) {
            // A reply that is not JSON, or lacks success or message, ends here with only a stack
            // trace and no message to the user. hideProgressOnPayment below still runs.
            e.printStackTrace();
        }
        AddFundOnlineActivity.hideProgressOnPayment(activity);
    }
}
