/*
 * Button handler for the electricity bill dialog that only cancels the dialog; the activity is
 * stored but onClick never reads it.
 */
package app.bill.dialog;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class ElectricityCancelClick implements DialogInterface.OnClickListener {

    public final ElectricyBillActivity activity;

    public ElectricityCancelClick(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
