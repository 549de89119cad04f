package app.report.listeners;

import c.d.b.k.c0.a.u0;

import in.ind.bharatpays.activity.report.AepsReportActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the AEPS report, sending the token and the start and end dates.
 */
public class AepsReportRequest extends c.a.b.w.h_2 {

    public final AepsReportActivity activity;

    public AepsReportRequest(AepsReportActivity activity, int method, String url,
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
