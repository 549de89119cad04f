/*
 * Handles the add-fund configuration reply by parsing the JSON into PaymentStatusResponse. Unlike
 * the other replies here, its status field, not success, decides the path. Status "1" passes the
 * whole response to the activity to apply the payment gateway setup, and any other value shows the
 * message as a status error. hideProgressOnConfig runs after both paths.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import app.model.PaymentStatusResponse;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;
import in.ind.bharatpays.util.AppUtils;

public class AddFundOnlineConfigListener implements Response.Listener<String> {
    public final AddFundOnlineActivity activity;

    public AddFundOnlineConfigListener(AddFundOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        PaymentStatusResponse paymentStatusResponse;
        paymentStatusResponse = AppUtils.fromJson(response,PaymentStatusResponse.class);

        String status = paymentStatusResponse.status;
        String message = paymentStatusResponse.message;

        if (status.equals("1")) {
            AddFundOnlineActivity.applyRazorpayConfig(activity, paymentStatusResponse);
        } else {
            AddFundOnlineActivity.showStatusError(activity, message);
        }

        AddFundOnlineActivity.hideProgressOnConfig(activity);
    }
}
