/*
 * Volley string request that pays an electricity bill. getParams finds the board id the same way
 * ElectricityFetchRequest does. It sends that id with the token, customer number and amount, plus
 * the name, due date and type values held on the activity.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ElectricityPayRequest extends StringRequest {

    public final ElectricyBillActivity activity;

    public ElectricityPayRequest(ElectricyBillActivity electricyBillActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
            if (boardName.equals(activity.boardNames[i])) {
                operatorId = activity.boardIds[i];
            }
        }
        params.put("token", AppUtils.getToken(activity.context));
        params.put("customer_id", activity.et_customer_no.getText().toString());
        params.put("api_opr_id", operatorId);
        params.put("amount", activity.et_amount.getText().toString());
        // ElectricityFetchResponseListener sets customer_name and due_date when a fetched record
        // has status 1. Without such a fetch, these keep whatever values the activity already
        // held.
        params.put("name", activity.customer_name);
        params.put("due_date", activity.due_date);
        // com_type is read from the activity; this request never sets it.
        params.put("type", activity.com_type);
        return params;
    }
}
