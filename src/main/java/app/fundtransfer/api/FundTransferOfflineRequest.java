/*
 * Builds the offline fund transfer form from the activity's widgets. The chosen transfer type
 * becomes a short code, and the chosen bank display name is mapped back to its id. Both are sent
 * with the token and the amount text as typed.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FundTransferOfflineRequest extends StringRequest {

    public final FundTransferActivity activity;

    public FundTransferOfflineRequest(FundTransferActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Any type other than the first one is sent as "nr"
        String transType = "nr";
        // Only an exact, case-sensitive match with transferTypes[0] gives "imps".
        if (activity.transferTypeSpinner.getText().toString().equals(activity.transferTypes[0]))
            transType = "imps";


        String bankName = activity.toBankSpinner.getText().toString();
        String bankId = "";
        // bankDisplayNames and bankIds are the parallel arrays filled in
        // FundTransferOptionsListener, with display names in the form "name - acNo". No match
        // leaves bank_id empty, and with duplicate names the last id is kept.
        for (int i = 0; i < activity.banks.size(); i++) {
            if (bankName.equals(activity.bankDisplayNames[i])) {
                bankId = activity.bankIds[i];
            }
        }

        params.put("token", AppUtils.getToken(activity.context));
        params.put("amount", activity.amountInput.getText().toString());
        params.put("type", transType);
        params.put("bank_id", bankId);

        return params;
    }
}
