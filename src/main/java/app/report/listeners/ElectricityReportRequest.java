/*
 * Volley string request for the electricity report, with form parameters taken from the activity.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ElectricityReportRequest extends com.android.volley.toolbox.StringRequest {

    public final ElectricityReportActivity activity;

    public ElectricityReportRequest(ElectricityReportActivity activity, int method, String url,
                                   com.android.volley.Response.Listener responseListener,
                                   com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Built anew on each call, so the token and the from and to date fields are read when
        // Volley forms the body. The dates are added through putInput.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.et_from_date, params, "start_date");
        AppUtils.putInput(activity.et_to_date, params, "end_date");
        return params;
    }
}
