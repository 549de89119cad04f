package app.fundtransfer.api;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;

/**
 * Shows the transfer type and bank fields for a transfer to a bank account, and hides them for a
 * transfer to the wallet (the first option).
 */
public class TransferToWatcher implements TextWatcher {

    public final FundTransferActivity activity;

    public TransferToWatcher(FundTransferActivity activity) {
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
        // Case differences from options[0] still count as a match. Empty text also hides the
        // layout, since no option is chosen.
        boolean toBank = s.length() > 0 && !s.toString().equalsIgnoreCase(activity.options[0]);
        activity.onlineOfflineLayout.setVisibility(toBank ? View.VISIBLE : View.GONE);
    }
}
