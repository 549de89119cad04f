/*
 * Reports a failed payment report request through the activity's gateway error display, then
 * dismisses progress. The whole VolleyError is concatenated, so its toString text appears rather
 * than only getMessage.
 */
package app.fundtransfer.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;

public class AddFundOnlinePaymentErrorListener implements Response.ErrorListener {
    public final AddFundOnlineActivity activity;

    public AddFundOnlinePaymentErrorListener(AddFundOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AddFundOnlineActivity.showRazorpayError(activity, "error : " + error);
        activity.dismissProgress();
    }
}
