package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Answer of the update call; the same handling as the create call's.
 */
public class SettlementBankAddListener extends SettlementBankSaveListener {

    public SettlementBankAddListener(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
