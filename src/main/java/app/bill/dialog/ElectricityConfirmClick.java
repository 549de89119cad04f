/*
 * Positive-button handler for the electricity bill dialog: it dismisses the dialog, then starts
 * the payment by calling ElectricyBillActivity.sendPaymentRequest with the stored activity.
 */
package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class ElectricityConfirmClick implements DialogInterface.OnClickListener {

    public final ElectricyBillActivity activity;

    public ElectricityConfirmClick(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ElectricyBillActivity.sendPaymentRequest(activity);
    }
}
