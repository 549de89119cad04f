/*
 * Error callback for the prepaid offers lookup: it shows "error : " plus the Volley error message
 * through showOffersError, then dismisses the progress display. A null message appears as "null".
 */
package app.bill.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

public class PrepaidOffersErrorListener implements Response.ErrorListener {

    public final PrepaidActivity activity;

    public PrepaidOffersErrorListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        PrepaidActivity.showOffersError(activity, new StringBuilder("error : ").append(error.getMessage()).toString());
        activity.dismissProgress();
    }
}
