/*
 * Handles the online fund transfer reply, read straight from JSON. On success "1", the server
 * message appears as a snackbar and the amount, transfer-to and bank fields are cleared for the
 * next transfer. Any other value goes to showOnlineError. dismissProgressOnOnline runs after both
 * paths.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTransferOnlineListener implements Response.Listener<String> {

    public final FundTransferActivity activity;

    public FundTransferOnlineListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        String status;
        String message;

        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString("success");
            message = jsonObject.getString("message");

            if (status.equals("1")) {

                activity.showSnackbar(activity.fundTransferFrame, message);
                activity.amountInput.setText("");
                activity.transferToSpinner.setText("");
                activity.toBankSpinner.setText("");

            } else {

                FundTransferActivity.showOnlineError(activity, message);
            }

        } catch (JSONException e) {
            // A reply that is not JSON, or lacks success or message, is only logged, and the
            // fields stay filled.
            e.printStackTrace();
        }

        FundTransferActivity.dismissProgressOnOnline(activity);
    }
}
