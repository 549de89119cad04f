/*
 * Error callback for the DTH customer-name lookup: it builds "error : " plus the Volley error
 * message, hands it to DTHActivity.showCustomerNameError, then dismisses the progress display.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.DTHActivity;

public class DTHCustomerNameErrorListener implements Response.ErrorListener {

    public final DTHActivity activity;

    public DTHCustomerNameErrorListener(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error message is appended as the text "null".
        DTHActivity.showCustomerNameError(activity, new StringBuilder("error : ").append(error.getMessage()).toString());
        activity.dismissProgress();
    }
}
