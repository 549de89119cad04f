package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Error listener of the create call; the same handling as the update call.
 */
public class SettlementBankCreateErrorListener extends SettlementBankErrorListener {

    /**
     * Adds nothing to SettlementBankErrorListener.
     */
    public SettlementBankCreateErrorListener(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
