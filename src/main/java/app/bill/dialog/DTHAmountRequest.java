/*
 * Volley string request that posts a DTH recharge. getParams reads the activity's form fields when
 * Volley builds the body. It turns the operator name in networkSpinner into its id and sends the
 * token, subscriber number, operator id and amount.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.recharge.DTHActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class DTHAmountRequest extends StringRequest {

    public final DTHActivity activity;

    public DTHAmountRequest(DTHActivity dthActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = dthActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String networkType = activity.networkSpinner.getText().toString(), operatorId = "";
        // The arrays must be at least dthlist.size() long. No name match sends an empty
        // api_opr_id.
        for (int i = 0; i < activity.dthlist.size(); i++) {
            // The match is exact and case-sensitive. A later match overwrites an earlier one, so
            // if a name appears twice the id at the last index is sent.
            if (networkType.equals(activity.operator_name[i])) {
                operatorId = activity.operator_id[i];
            }
        }
        params.put("token", AppUtils.getToken(activity.context));
        params.put("mobile", activity.et_dth_no.getText().toString());
        params.put("api_opr_id", operatorId);
        params.put("amount", activity.et_amount.getText().toString());
        return params;
    }
}
