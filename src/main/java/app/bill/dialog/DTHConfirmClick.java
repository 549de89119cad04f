/*
 * Positive-button handler for a DTH dialog: it dismisses the dialog first, then starts the
 * recharge through DTHActivity.sendRechargeRequest with the stored activity.
 */
package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.DTHActivity;

public class DTHConfirmClick implements DialogInterface.OnClickListener {

    public final DTHActivity activity;

    public DTHConfirmClick(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DTHActivity.sendRechargeRequest(activity);
    }
}
