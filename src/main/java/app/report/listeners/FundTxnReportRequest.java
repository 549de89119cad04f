package app.report.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Fund transfer report request, sending the token and the date range.
 */
public class FundTxnReportRequest extends com.android.volley.toolbox.StringRequest {

    public final FundTxnReportActivity activity;

    public FundTxnReportRequest(FundTxnReportActivity activity, int method, String url,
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
