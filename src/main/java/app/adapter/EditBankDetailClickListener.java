/*
 * Handles a row's edit button by opening a confirmation dialog built from the adapter's context.
 * Yes goes to EditBankDetailConfirmListener with this row's account id, and No goes to
 * EditBankDetailCancelListener.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import in.ind.bharatpays.R;

public class EditBankDetailClickListener implements View.OnClickListener {
    public final BankDetailAdapter adapter;
    public final String accountId;

    public EditBankDetailClickListener(BankDetailAdapter adapter, String accountId) {
        this.adapter = adapter;
        this.accountId = accountId;
    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        // Ask for confirmation before loading the account into the edit form.
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(R.string.edit);
            // Because the dialog is not cancelable, back presses and outside taps do not close it;
            // only the two buttons do.
            builder.setCancelable(false);
            Spanned message = Html.fromHtml("Are you sure want to Edit Bank Detail &nbsp;");
            builder.setMessage(message);
            builder.setPositiveButton(context.getResources().getString(R.string.yes), new EditBankDetailConfirmListener(adapter, accountId));
            builder.setNegativeButton(context.getResources().getString(R.string.no), new EditBankDetailCancelListener(adapter));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
