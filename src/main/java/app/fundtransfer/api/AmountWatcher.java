package app.fundtransfer.api;

import android.text.Editable;
import android.text.TextWatcher;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Keeps the activity's amount, which the settlement charge request sends, in step with the amount
 * field, and fetches the charge again for the new amount once a transfer type is chosen.
 */
public class AmountWatcher implements TextWatcher {

    public final FundTransferActivity activity;

    public AmountWatcher(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The amount is stored before the charge fetch below, because the charge request reads
        // activity.amount.
        activity.amount = s.toString();
        // Delegates to the type watcher with the current type text, so an amount edit is handled
        // like a type change.
        TransferTypeWatcher typeWatcher = new TransferTypeWatcher(activity);
        typeWatcher.afterTextChanged(activity.transferTypeSpinner.getText());
    }
}
