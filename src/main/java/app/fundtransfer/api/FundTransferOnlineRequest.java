/*
 * Builds the online fund transfer form by reading the activity's widgets each time Volley asks for
 * parameters. The values sent are therefore those on screen when the request body is built.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Same parameters as FundTransferOfflineRequest: token, amount, type code and bank id looked up from the
 * display name.
 */
public class FundTransferOnlineRequest extends StringRequest {

    public final FundTransferActivity activity;

    public FundTransferOnlineRequest(FundTransferActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Any type other than the first one is sent as "nr"
        String transType = "nr";
        // Example: with transferTypes[0] on screen the type is "imps". With any other text,
        // including an empty spinner, it is "nr".
        if (activity.transferTypeSpinner.getText().toString().equals(activity.transferTypes[0]))
            transType = "imps";


        String bankName = activity.toBankSpinner.getText().toString();
        String bankId = "";
        // Matches the exact display string "name - acNo" built in FundTransferOptionsListener. An
        // unmatched or empty selection sends an empty bank_id, and when two banks share a display
        // string the later id wins.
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
