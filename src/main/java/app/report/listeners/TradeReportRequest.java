/*
 * Volley string request for the trade report that posts the user's token with a start and an end
 * date taken from the activity's from and to date fields.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.TradeReportActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class TradeReportRequest extends com.android.volley.toolbox.StringRequest {
    public final TradeReportActivity activity;

    public TradeReportRequest(TradeReportActivity activity, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads these params when it encodes the body, so the dates sent are whatever the
        // two fields hold at that moment.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.fromDateInput, hashMap, "start_date");
        AppUtils.putInput(activity.toDateInput, hashMap, "end_date");
        return hashMap;
    }
}
