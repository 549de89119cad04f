package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Answer of the update call; the same handling as the create call's.
 */
public class SettlementBankUpdateListener extends SettlementBankSaveListener {

    /**
     * Adds nothing to SettlementBankSaveListener, so update and create answers behave the same.
     */
    public SettlementBankUpdateListener(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
