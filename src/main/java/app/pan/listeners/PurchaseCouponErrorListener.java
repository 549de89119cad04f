package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

/**
 * On a failed coupon request, shows the error, then closes the progress and the screen.
 */
public class PurchaseCouponErrorListener implements com.android.volley.Response.ErrorListener {
    public final PurchasePsaCouponActivity activity;

    public PurchaseCouponErrorListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        PurchasePsaCouponActivity.showErrorMessage(activity, c.a.a.a.a_2.j("error : ")
                .append(volleyError.getMessage()).toString());
        activity.dismissProgress();
        // Closes the screen, so the user must open it again to retry.
        activity.finish();
    }
}
