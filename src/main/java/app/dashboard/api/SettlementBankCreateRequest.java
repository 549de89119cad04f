package app.dashboard.api;

import com.android.volley.Response;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Create request of a settlement bank: the form's fields, sent as the update request sends them.
 */
public class SettlementBankCreateRequest extends SettlementRequest {

    /**
     * The parameters come from SettlementRequest; this type only names the create call.
     */
    public SettlementBankCreateRequest(SettlementBankDetailsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(activity, method, url, listener, errorListener);
    }
}
