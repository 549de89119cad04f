/*
 * Volley string request for prepaid offers. getParams turns the operator name in networkSpinner
 * into its code and sends it with the token, mobile number and the fixed type prepaid.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PrepaidOffersRequest extends StringRequest {

    public final PrepaidActivity activity;

    public PrepaidOffersRequest(PrepaidActivity prepaidActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = prepaidActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String networkType = activity.networkSpinner.getText().toString(), operatorId = "";
        // networkNames and networkCodes must be at least networkList.size() long. The last exact,
        // case-sensitive match wins, and no match sends an empty api_opr_id.
        for (int i = 0; i < activity.networkList.size(); i++) {
            if (networkType.equals(activity.networkNames[i])) {
                operatorId = activity.networkCodes[i];
            }
        }
        params.put("token", AppUtils.getToken(activity.context));
        params.put("mobile", activity.mobileEdit.getText().toString());
        params.put("api_opr_id", operatorId);
        // Unlike PrepaidAmountRequest, this body sends a type and no amount.
        params.put("type", "prepaid");
        return params;
    }
}
