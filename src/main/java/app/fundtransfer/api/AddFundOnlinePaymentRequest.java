/*
 * Sends the payment id handed over at construction to the server, together with the user token.
 * The id is fixed per request object, so each reported payment needs a new request.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that reports one gateway payment, identified by the payment id given at
 * construction.
 */
public class AddFundOnlinePaymentRequest extends StringRequest {

    public final AddFundOnlineActivity activity;
    public final String paymentId;

    public AddFundOnlinePaymentRequest(AddFundOnlineActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String paymentId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.paymentId = paymentId;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("token", AppUtils.getToken(activity.context));
        // The id is put unchanged, with no check for null or empty.
        params.put("payment_id", paymentId);

        return params;
    }
}
