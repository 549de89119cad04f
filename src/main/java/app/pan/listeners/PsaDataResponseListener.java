package app.pan.listeners;

import app.model.CouponChargeResponse;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Handles the PSA data reply. Only a success value of exactly "1" counts as success.
 */
public class PsaDataResponseListener implements com.android.volley.Response.Listener<String> {
    public final PurchasePsaCouponActivity activity;

    public PsaDataResponseListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // A reply with no success field leaves succu null, and the equals call below then throws.
        CouponChargeResponse walletResponse = AppUtils.fromJson(response, CouponChargeResponse.class);
        String succu = walletResponse.success;
        // The message is read before the branch, so it can still be shown after finish.
        String msg = walletResponse.message;

        if (succu.equals("1")) {
            // On success the form is filled from the reply and the screen stays open.
            PurchasePsaCouponActivity.fillPsaData(activity, walletResponse);
        } else {
            // On failure the user is sent to the PAN application screen and this screen is
            // finished before the server message is shown.
            PurchasePsaCouponActivity.openScreenFrom(activity, ApplicationForPanActivity.class);
            // finish does not close the activity at once, so the toast below still shows.
            activity.finish();
            activity.showToast(msg);
        }
        // This runs on both branches, so the loader is hidden after a success as well as after
        // a failure.
        PurchasePsaCouponActivity.dismissProgressOnPsaData(activity);
    }
}
