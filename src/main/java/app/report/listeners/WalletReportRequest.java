/*
 * Volley string request for the wallet report whose form parameters are read from the activity on
 * demand.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.WalletReportActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletReportRequest extends com.android.volley.toolbox.StringRequest {

    public final WalletReportActivity activity;

    public WalletReportRequest(WalletReportActivity activity, int method, String url,
                               com.android.volley.Response.Listener responseListener,
                               com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built per call, so the token and the two date inputs are read when Volley
        // forms the body, not at construction. The dates are added through putInput.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.fromDateInput, params, "start_date");
        AppUtils.putInput(activity.toDateInput, params, "end_date");
        return params;
    }
}
