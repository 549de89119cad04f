/*
 * Negative-button handler for the edit confirmation. It cancels the dialog and does nothing else,
 * and it does not keep the adapter argument.
 */
package app.adapter;

import android.content.DialogInterface;

public class EditBankDetailCancelListener implements DialogInterface.OnClickListener {
    public EditBankDetailCancelListener(BankDetailAdapter bankDetailAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
