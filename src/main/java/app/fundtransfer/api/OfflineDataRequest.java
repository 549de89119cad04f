/*
 * Builds the data fetch request for the offline payment request screen. Its only form parameter is
 * the session token, read from the activity's context when Volley builds the body.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class OfflineDataRequest extends StringRequest {

    /**
     * Kept only to reach the context for the token.
     */
    private final PaymentRequestOfflineActivity activity;

    public OfflineDataRequest(PaymentRequestOfflineActivity activity,
                               int method,
                               String url,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppUtils.getToken(activity.context));
        return params;
    }

}
