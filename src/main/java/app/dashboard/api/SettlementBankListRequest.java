/*
 * Volley string request for the settlement bank list; its body carries only the stored token.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Settlement bank list request: the stored token names the agent whose accounts are listed.
 */
public class SettlementBankListRequest extends StringRequest {

    /**
     * Shared so that SettlementBankSaveListener can post the same list request again after a save.
     */
    public static final String URL = "https://paygateway.example//api/settlement_bank/get_settlement_data";

    public final SettlementBankDetailsActivity activity;

    public SettlementBankListRequest(SettlementBankDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // getParams runs when Volley builds the body, so the token is read at send time.
        params.put("token", AppUtils.getToken(activity.context));
        return params;
    }
}
