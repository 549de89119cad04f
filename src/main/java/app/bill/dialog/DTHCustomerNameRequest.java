/*
 * Volley string request for the DTH customer-name lookup. getParams turns the operator name in
 * networkSpinner into its id and sends it with the token and subscriber number, tagged with the
 * fixed type dth_customer_name.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.recharge.DTHActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class DTHCustomerNameRequest extends StringRequest {

    public final DTHActivity activity;

    public DTHCustomerNameRequest(DTHActivity dthActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = dthActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String networkType = activity.networkSpinner.getText().toString(), operatorId = "";
        // The loop runs over dthlist.size(), so operator_name and operator_id must be at least
        // that long. The last match wins, and no match sends an empty api_opr_id.
        for (int i = 0; i < activity.dthlist.size(); i++) {
            // The comparison is exact and case-sensitive, so a name that differs in case or
            // spacing finds no id.
            if (networkType.equals(activity.operator_name[i])) {
                operatorId = activity.operator_id[i];
            }
        }
        params.put("token", AppUtils.getToken(activity.context));
        params.put("mobile", activity.et_dth_no.getText().toString());
        params.put("api_opr_id", operatorId);
        // Unlike DTHAmountRequest, this body carries a fixed type and no amount.
        params.put("type", "dth_customer_name");
        return params;
    }
}
