/*
 * Handles the save reply for the UPI add-fund screen. If the JSON success flag is "1", the server
 * message is shown as a save message. Any other value shows it as a failure and as a snackbar on
 * mainLayout. dismissProgressOnSave runs afterwards in every case.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUPIFundSaveListener implements Response.Listener<String> {

    public final AddUPIFundActivity activity;

    public AddUPIFundSaveListener(AddUPIFundActivity activity) {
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

                AddUPIFundActivity.showSaveMessage(activity, message);

            } else {

                AddUPIFundActivity.showSaveFailure(activity, message);
                activity.showSnackbar(activity.mainLayout, message);

            }

        } catch (JSONException e) {
            // A malformed reply, or one missing success or message, is only logged here. The
            // progress is still dismissed below.
            e.printStackTrace();
        }

        AddUPIFundActivity.dismissProgressOnSave(activity);
    }
}
