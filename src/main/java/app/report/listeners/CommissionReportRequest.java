/*
 * Volley string request for the commission screen whose only form parameter is the token from
 * AppUtils.getToken.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.CommisionActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class CommissionReportRequest extends com.android.volley.toolbox.StringRequest {

    public final CommisionActivity activity;

    public CommissionReportRequest(CommisionActivity activity, int method, String url,
                                   com.android.volley.Response.Listener responseListener,
                                   com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // A fresh map per call means the token is read when Volley forms the body, not when the
        // request is built.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        return params;
    }
}
