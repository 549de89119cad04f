/*
 * Dialog button handler on the PSA coupon purchase screen that only cancels the dialog, which in
 * turn triggers any cancel listener set on that dialog.
 */
package app.pan.listeners;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

public class PurchaseCouponCancelListener implements DialogInterface.OnClickListener {
    public final PurchasePsaCouponActivity activity;

    public PurchaseCouponCancelListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
