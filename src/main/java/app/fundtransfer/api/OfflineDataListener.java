/*
 * Parses the offline screen's data reply into a BankTransferResponse and applies it to the screen
 * only when success is "1". The screen's reply handler is called after any parsed reply.
 */
package app.fundtransfer.api;

import com.android.volley.Response;

import app.model.BankTransferResponse;

import in.ind.bharatpays.activity.fundtransfer.PaymentRequestOfflineActivity;
import in.ind.bharatpays.util.AppUtils;

public class OfflineDataListener implements Response.Listener<String> {

    private final PaymentRequestOfflineActivity activity;

    public OfflineDataListener(PaymentRequestOfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        BankTransferResponse reply = AppUtils.fromJson(response,
                BankTransferResponse.class);
        // A null reply or null success field throws here, which skips the reply handler below.
        if (reply.success.equals("1")) {
            PaymentRequestOfflineActivity.applyResponse(activity, reply);
        }
        PaymentRequestOfflineActivity.handleFetchReply(activity);
    }

}
