/*
 * Reads the JSON reply to the PAN application. Status "1" opens the success dialog, and any other
 * status shows the server's message in an alert. The progress is then closed, including after a
 * JSON parse failure.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationForPanResponseListener implements com.android.volley.Response.Listener<String> {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanResponseListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String status = json.getString("success");
            // The message is read before the status is checked, so a reply without a "message" key
            // ends in the catch block even when success is "1".
            String message = json.getString("message");
            if (status.equals("1")) {
                activity.showSuccessDialog(activity.context);
            } else {
                ApplicationForPanActivity.alertMessage(activity, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ApplicationForPanActivity.alertMessage(activity, "error : " + e.getMessage());
        }
        ApplicationForPanActivity.closeProgress(activity);
    }
}
