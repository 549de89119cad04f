/*
 * Volley string request for the fund transfer report, whose form parameters come from the activity
 * when asked for.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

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
        // A new map is built per call, so the token and the fromDateInput and toDateInput values
        // are read when Volley forms the body. The dates are added through putInput.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.fromDateInput, params, "start_date");
        AppUtils.putInput(activity.toDateInput, params, "end_date");
        return params;
    }
}
