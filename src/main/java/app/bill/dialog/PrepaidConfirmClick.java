package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

/**
 * Positive-button handler for a Prepaid dialog: closes the dialog, then sends the recharge
 * (sendRechargeRequest) for the same activity.
 */
public class PrepaidConfirmClick implements DialogInterface.OnClickListener {

    public final PrepaidActivity activity;

    public PrepaidConfirmClick(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first; the recharge then goes out with whatever the activity's fields hold
        // now.
        dialog.dismiss();
        PrepaidActivity.sendRechargeRequest(activity);
    }
}
