/*
 * Builds the form for saving a settlement bank account. The bank chosen by name in the spinner is
 * turned into its code. The code is sent together with the token, the selected action id, the
 * holder name, branch, account type, account number and IFSC.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SettlementRequest extends StringRequest {

    public final SettlementBankDetailsActivity activity;

    public SettlementRequest(SettlementBankDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // Look up the code of the bank selected by name
        String bankName = activity.bankSpinner.getText().toString();
        String bankId = "";
        // bankNames and bankCodes are read as parallel arrays indexed like bankList. The loop does
        // not stop at a match, so with duplicate names the last code wins. With no match, bank_id
        // is sent as an empty string.
        for (int i = 0; i < activity.bankList.size(); i++) {
            if (!(activity.bankNames[i].equals(bankName))) {
            } else {
                bankId = activity.bankCodes[i];
            }
        }

        params.put("token", AppUtils.getToken(activity.context));
        params.put("id", activity.selectedAction);
        params.put("name", activity.nameInput.getText().toString());
        params.put("bank_id", bankId);
        AppUtils.putInput(activity.branchInput, params, "branch_name");
        params.put("account_type", activity.accountTypeSpinner.getText().toString());
        AppUtils.putInput(activity.accountNumberInput, params, "ac_no");
        AppUtils.putInput(activity.ifscInput, params, "ifsc");

        return params;
    }
}
