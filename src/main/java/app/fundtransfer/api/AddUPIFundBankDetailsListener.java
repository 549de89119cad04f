/*
 * Parses the bank-details reply into an UpiAccountsResponse and hands it to the screen only when
 * the server marks success with "1". The progress dismissal runs for any parsed reply.
 */
package app.fundtransfer.api;

import app.model.UpiAccountsResponse;

import com.android.volley.Response;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;
import in.ind.bharatpays.util.AppUtils;

public class AddUPIFundBankDetailsListener implements Response.Listener<String> {

    private final AddUPIFundActivity activity;

    public AddUPIFundBankDetailsListener(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        UpiAccountsResponse reply = AppUtils.fromJson(response,
                UpiAccountsResponse.class);
        // Any other success value, such as "0", skips the handler. A null reply or null success
        // field throws here, before the dismissal below.
        if (reply.success.equals("1")) {
            AddUPIFundActivity.handleBankDetails(activity, reply);
        }
        AddUPIFundActivity.dismissProgressOnBankDetails(activity);
    }

}
