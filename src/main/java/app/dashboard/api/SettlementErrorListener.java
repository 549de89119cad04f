package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Error listener of the create call; the same handling as the update call.
 */
public class SettlementErrorListener extends SettlementErrorListener2 {

    public SettlementErrorListener(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
