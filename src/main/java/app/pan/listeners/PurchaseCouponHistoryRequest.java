/*
 * A Volley string request for coupon purchase history. It sends the user token plus a date range
 * taken from the activity's from and to inputs as start_date and end_date. Volley builds the map
 * when it calls getParams, so the dates are whatever the inputs hold at send time.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PurchaseCouponHistoryRequest extends com.android.volley.toolbox.StringRequest {
    public final PurchaseCouponHistoryActivity activity;

    public PurchaseCouponHistoryRequest(PurchaseCouponHistoryActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The token is read from the activity's context each time the body is built.
        String token = AppUtils.getToken(activity.context);
        params.put("token", token);
        // Whether start_date and end_date are added when an input is empty is decided inside
        // AppUtils.putInput.
        AppUtils.putInput(activity.fromDateInput, params, "start_date");
        AppUtils.putInput(activity.toDateInput, params, "end_date");
        return params;
    }
}
