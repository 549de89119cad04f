/*
 * Error callback for the bill fetch: it builds "error : " plus the Volley error message, shows it
 * through showBillFetchError and dismisses the progress display. Unlike the payment error path, it
 * leaves the screen open.
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class ElectricityFetchErrorListener implements Response.ErrorListener {

    public final ElectricyBillActivity activity;

    public ElectricityFetchErrorListener(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ElectricyBillActivity.showBillFetchError(activity, new StringBuilder("error : ").append(error.getMessage()).toString());
        activity.dismissProgress();
    }
}
