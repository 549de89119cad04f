/*
 * A Volley string request whose only form field is the user token, read through AppUtils from the
 * activity's context. Volley calls getParams when it builds a POST or PUT body, so the token is
 * read at send time, not when the request is created.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PsaDataRequest extends com.android.volley.toolbox.StringRequest {
    public final PurchasePsaCouponActivity activity;

    public PsaDataRequest(PurchasePsaCouponActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String token = AppUtils.getToken(activity.context);
        params.put("token", token);
        return params;
    }
}
