/*
 * Button handler for a DTH dialog that only cancels the dialog; onClick keeps the activity
 * reference but never reads it.
 */
package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.DTHActivity;

public class DTHCancelClick implements DialogInterface.OnClickListener {

    public final DTHActivity activity;

    public DTHCancelClick(DTHActivity dthActivity) {
        activity = dthActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
