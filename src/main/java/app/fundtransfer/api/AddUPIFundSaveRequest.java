/*
 * Builds the form for saving a UPI fund addition. It sends the session token, the activity's
 * amount, the transaction ID given at construction, the user name as remark, and the bank account
 * ID looked up from the UPI ID shown in the view.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AddUPIFundSaveRequest extends StringRequest {

    private final AddUPIFundActivity activity;
    private final String txnId;

    public AddUPIFundSaveRequest(AddUPIFundActivity activity,
                             int method,
                             String url,
                             Response.Listener<String> responseListener,
                             Response.ErrorListener errorListener,
                             String txnId) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
        this.txnId = txnId;
    }

    /**
     * Volley calls this while building the request body, so the UPI ID and amount are the ones on
     * the activity at send time.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String upiId = activity.upiIdSpinner.getText().toString();
        // Stays empty when no listed UPI ID equals the text in the view. It is then sent as an
        // empty bank_id.
        String accountId = "";
        // The last matching entry wins
        for (int i = 0; i < activity.upiAccounts.size(); i++) {
            // Assumes upiIds and upiAccountIds are at least as long as upiAccounts, or this throws.
            if (activity.upiIds[i].equals(upiId)) {
                accountId = activity.upiAccountIds[i];
            }
        }

        params.put("token", AppUtils.getToken(activity.context));
        params.put("amount", activity.amount);
        params.put("txn_id", txnId);
        params.put("bank_id", accountId);
        params.put("remark", AppUtils.getUserName(activity.context));

        return params;
    }

}
