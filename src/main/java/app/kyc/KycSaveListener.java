/*
 * Success handler for the KYC submit that reads the raw JSON and shows the success dialog only
 * when success is "1".
 */
package app.kyc;

import in.ind.bharatpays.activity.kyc.KycActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class KycSaveListener implements com.android.volley.Response.Listener<String> {
        public final KycActivity activity;

        public KycSaveListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {
            try {

                JSONObject json = new JSONObject(response);
                // getString throws JSONException when the key is missing, which lands in the catch
                // below.
                if (json.getString("success").equals("1")) {
                    activity.showSuccessDialog(activity.context);
                }

            } catch (JSONException e) {
                // Bad JSON or a missing key shows the parser message instead of the success
                // dialog.
                e.printStackTrace();
                KycActivity.showSaveMessage(activity, "error : " + e.getMessage());
            }
            // This runs after the try block, so the progress is closed whether the response parsed
            // or not.
            KycActivity.dismissProgressOnSave(activity);
        }

}
