/*
 * Handles a failed PSA data request in three steps: it shows the message with an error : prefix,
 * dismisses the progress display and finishes the activity. A null message appears as error :
 * null.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PsaDataErrorListener implements com.android.volley.Response.ErrorListener {
    public final PurchasePsaCouponActivity activity;

    public PsaDataErrorListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        PurchasePsaCouponActivity.showFetchError(activity, "error : " + error.getMessage());
        activity.dismissProgress();
        activity.finish();
    }
}
