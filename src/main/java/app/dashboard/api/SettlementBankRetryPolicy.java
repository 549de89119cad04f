package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Retry policy of the create call; the same values as the other settlement calls.
 */
public class SettlementBankRetryPolicy extends SettlementRetryPolicy {

    public SettlementBankRetryPolicy(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
