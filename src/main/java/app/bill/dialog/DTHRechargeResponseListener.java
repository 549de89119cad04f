/*
 * Success callback for the DTH recharge: it reads success and message from the JSON reply, shows
 * the message in a snackbar on prepaid_layout, then hides the loader through
 * hideLoaderAfterRecharge.
 */
package app.bill.dialog;

import com.android.volley.Response;

import in.ind.bharatpays.activity.recharge.DTHActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class DTHRechargeResponseListener implements Response.Listener<String> {

    public final DTHActivity activity;

    public DTHRechargeResponseListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both branches show the same message field. A missing success or message key throws
            // JSONException, which skips the snackbar but not the loader call.
            if (jsonObject.getString("success").equals("1")) {
                String message = jsonObject.getString("message");
                activity.showSnackbar(activity.prepaid_layout, message);
            } else {
                activity.showSnackbar(activity.prepaid_layout, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DTHActivity.hideLoaderAfterRecharge(activity);
    }
}
