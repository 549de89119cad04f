package app.report.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.report.CommisionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Commission request; sends only the session token, with no date range.
 */
public class CommissionReportRequest extends c.a.b.w.h_2 {

    public final CommisionActivity activity;

    public CommissionReportRequest(CommisionActivity activity, int method, String url,
                                   c.a.b.p.b_2 responseListener,
                                   c.a.b.p.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> s() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", u0.T(activity.context));
        return params;
    }
}
