/*
 * Error callback for the DTH recharge: it prefixes the Volley error message with "error : ",
 * passes it to DTHActivity.showRechargeError, then dismisses the progress display. A null message
 * appears as "null".
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.DTHActivity;

public class DTHRechargeErrorListener implements Response.ErrorListener {

    public final DTHActivity activity;

    public DTHRechargeErrorListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DTHActivity.showRechargeError(activity, new StringBuilder("error : ").append(error.getMessage()).toString());
        activity.dismissProgress();
    }
}
