/*
 * Dialog button handler for the add-fund screen that only dismisses the dialog it belongs to. The
 * button index plays no part.
 */
package app.fundtransfer.api;

import android.content.DialogInterface;

import in.ind.bharatpays.activity.fundtransfer.AddFundOnlineActivity;

public class AddFundOnlineDismissListener implements DialogInterface.OnClickListener {
    public final AddFundOnlineActivity activity;

    public AddFundOnlineDismissListener(AddFundOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
