/*
 * Builds the charge lookup request. It sends the session token, the amount stored on the activity
 * and the transfer type given when the request is created.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FundTransferChargeRequest extends StringRequest {

    private final FundTransferActivity activity;
    /**
     * Fixed for each request, so a different type needs a new request object.
     */
    private final String type;

    public FundTransferChargeRequest(FundTransferActivity activity,
                                         int method,
                                         String url,
                                         Response.Listener<String> listener,
                                         Response.ErrorListener errorListener,
                                         String type) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        // Uses the activity's amount field, not the amount input, so that field must be set before
        // Volley sends the request.
        params.put("amount", activity.amount);
        params.put("type", type);
        return params;
    }

}
