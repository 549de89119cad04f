package app.report.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.report.WalletReportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style request for the wallet report, sending the session token and the chosen date range.
 */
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
        HashMap<String, String> params = new HashMap<>();
        params.put("token", u0.T(activity.context));
        c.a.a.a.a_2.s(activity.fromDateInput, params, "start_date");
        c.a.a.a.a_2.s(activity.toDateInput, params, "end_date");
        return params;
    }
}
