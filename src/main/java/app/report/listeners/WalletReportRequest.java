package app.report.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.report.WalletReportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style request for the wallet report, sending the session token and the chosen date range.
 */
public class WalletReportRequest extends c.a.b.w.h_2 {

    public final WalletReportActivity activity;

    public WalletReportRequest(WalletReportActivity activity, int method, String url,
                               c.a.b.p.b_2 responseListener,
                               c.a.b.p.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> s() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", u0.T(activity.context));
        c.a.a.a.a_2.s(activity.fromDateInput, params, "start_date");
        c.a.a.a.a_2.s(activity.toDateInput, params, "end_date");
        return params;
    }
}
