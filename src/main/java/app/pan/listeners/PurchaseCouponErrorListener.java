/*
 * When a request on the coupon purchase screen fails, shows the error message, hides the progress
 * and closes the screen with finish.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PurchaseCouponErrorListener implements com.android.volley.Response.ErrorListener {
    public final PurchasePsaCouponActivity activity;

    public PurchaseCouponErrorListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // If the error has no message, the text reads "error : null".
        PurchasePsaCouponActivity.showErrorMessage(activity, "error : " + volleyError.getMessage());
        activity.dismissProgress();
        activity.finish();
    }
}
