/*
 * Volley string request that fetches an electricity bill. getParams turns the board name in
 * et_board into its id through the parallel boardNames and boardIds arrays. It sends that id with
 * the token, the customer number and the fixed type ele_bill_info.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ElectricityFetchRequest extends StringRequest {

    public final ElectricyBillActivity activity;

    public ElectricityFetchRequest(ElectricyBillActivity electricyBillActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = electricyBillActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String boardName = activity.et_board.getText().toString(), operatorId = "";
        // The arrays must be at least boardlist.size() long. No board-name match sends an empty
        // api_opr_id.
        for (int i = 0; i < activity.boardlist.size(); i++) {
            // The match is exact and case-sensitive; if a name appears twice, the id at the last
            // matching index is sent.
            if (boardName.equals(activity.boardNames[i])) {
                operatorId = activity.boardIds[i];
            }
        }
        params.put("token", AppUtils.getToken(activity.context));
        // The customer number goes out under the key mobile here, but as customer_id in
        // ElectricityPayRequest.
        params.put("mobile", activity.et_customer_no.getText().toString());
        params.put("api_opr_id", operatorId);
        params.put("type", "ele_bill_info");
        return params;
    }
}
