/*
 * Builds the balance transfer request for the fund-transfer screen. It sends the session token and
 * the amount typed in the amount input.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FundTransferBalanceRequest extends StringRequest {

    private final FundTransferActivity activity;

    public FundTransferBalanceRequest(FundTransferActivity activity,
                                     int method,
                                     String url,
                                     Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Called by Volley while building the body, so the amount is whatever the input holds when the
     * request is sent, not when it was queued.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        AppUtils.putInput(activity.amountInput, params, "amount");
        return params;
    }

}
