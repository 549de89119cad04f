/*
 * Positive-button handler for the purchase confirmation. It closes the dialog and then starts the
 * coupon purchase through the activity's static requestPurchase, so a purchase begins only after
 * the user confirms.
 */
package app.pan.listeners;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PurchaseCouponConfirmListener implements DialogInterface.OnClickListener {
    public final PurchasePsaCouponActivity activity;

    public PurchaseCouponConfirmListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PurchasePsaCouponActivity.requestPurchase(activity);
    }
}
