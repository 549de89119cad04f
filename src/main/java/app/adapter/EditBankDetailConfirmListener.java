/*
 * Runs when an edit is confirmed: it closes the dialog, then loads the chosen account into the
 * host activity's bank form and switches the form to update mode. It reaches the activity through
 * the adapter's activity field. It finds the account by id in the activity's bankDetailsList, so
 * that list must still hold the account shown in the row.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import app.model.SettlementBankAccount;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

public class EditBankDetailConfirmListener implements DialogInterface.OnClickListener {
    public final BankDetailAdapter adapter;
    public final String accountId;

    public EditBankDetailConfirmListener(BankDetailAdapter adapter, String accountId) {
        this.adapter = adapter;
        this.accountId = accountId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no host set, the dialog still closes but nothing else happens.
        if (adapter.activity != null) {
            SettlementBankDetailsActivity activity = (SettlementBankDetailsActivity) adapter.activity;
            activity.showToast("id: " + accountId);
            if (accountId != null) {
                // The id is recorded before the search, so it is stored even when no entry
                // matches.
                activity.selectedAction = accountId;
                // The loop scans every entry and never breaks, so if ids repeat, the last match's
                // values end up in the form.
                for (int i = 0; i < activity.bankDetailsList.size(); i++) {
                    if (accountId.equals(activity.bankDetailsList.get(i).accountId)) {
                        SettlementBankAccount bankAccount = activity.bankDetailsList.get(i);
                        activity.nameInput.setText(bankAccount.name);
                        activity.bankSpinner.setText(bankAccount.bankName);
                        activity.branchInput.setText(bankAccount.branchName);
                        activity.accountTypeSpinner.setText(bankAccount.accountType);
                        activity.accountNumberInput.setText(bankAccount.accountNumber);
                        activity.ifscInput.setText(bankAccount.ifsc);
                        activity.submitButton.setText(activity.getString(R.string.update));
                        // The form section is made visible in case it was hidden when the edit
                        // began.
                        activity.addBankContentLayout.setVisibility(View.VISIBLE);
                        activity.bankDetailTitle.setText(activity.getString(R.string.update_bank_detail));
                    }
                }
            }
        }
    }
}
