/*
 * Dialog button handler on the UPI add-fund screen that cancels the dialog. Unlike a plain
 * dismiss, cancelling also triggers any cancel listener set on the dialog.
 */
package app.fundtransfer.api;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.fundtransfer.AddUPIFundActivity;

public class AddUPIFundCancelListener implements DialogInterface.OnClickListener {

    public final AddUPIFundActivity activity;

    public AddUPIFundCancelListener(AddUPIFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
