/*
 * Error callback for the bill payment: it shows "error : " plus the Volley error message through
 * showPaymentError, then dismisses the progress display.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class ElectricityPayErrorListener implements Response.ErrorListener {

    public final ElectricyBillActivity activity;

    public ElectricityPayErrorListener(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ElectricyBillActivity.showPaymentError(activity, new StringBuilder("error : ").append(error.getMessage()).toString());
        activity.dismissProgress();
        // Unlike the fetch error path, this also finishes the activity, so the bill screen closes
        // after the error.
        activity.finish();
    }
}
