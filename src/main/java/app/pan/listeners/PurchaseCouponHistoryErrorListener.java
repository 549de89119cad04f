/*
 * Handles a failed coupon history request: it shows the error text with an error : prefix,
 * dismisses the progress display and hides the inline progress bar. Unlike the PSA data error
 * path, it leaves the activity open.
 */
package app.pan.listeners;

import android.view.View;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;

public class PurchaseCouponHistoryErrorListener implements com.android.volley.Response.ErrorListener {
    public final PurchaseCouponHistoryActivity activity;

    public PurchaseCouponHistoryErrorListener(PurchaseCouponHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        PurchaseCouponHistoryActivity.showErrorMessage(activity, "error : " + error.getMessage());
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
