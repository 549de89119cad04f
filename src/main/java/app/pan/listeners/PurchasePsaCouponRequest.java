/*
 * A Volley string request to buy PSA coupons, sending the user token and the chosen coupon count
 * as form fields. Volley builds both when it calls getParams at send time.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PurchasePsaCouponRequest extends com.android.volley.toolbox.StringRequest {
    public final PurchasePsaCouponActivity activity;

    public PurchasePsaCouponRequest(PurchasePsaCouponActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String token = AppUtils.getToken(activity.context);
        params.put("token", token);
        // The count is the spinner's current text taken as it stands, so 5 is sent as coupon=5; no
        // numeric check is done here.
        String coupon = activity.couponCountSpinner.getText().toString();
        params.put("coupon", coupon);
        return params;
    }
}
