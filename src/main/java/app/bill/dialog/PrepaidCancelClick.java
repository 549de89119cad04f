/*
 * Button handler for a prepaid dialog that only cancels the dialog; onClick keeps the activity
 * reference but never reads it.
 */
package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

public class PrepaidCancelClick implements DialogInterface.OnClickListener {

    public final PrepaidActivity activity;

    public PrepaidCancelClick(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
