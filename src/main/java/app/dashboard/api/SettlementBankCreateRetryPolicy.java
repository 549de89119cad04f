package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Retry policy of the create call; the same values as the other settlement calls.
 */
public class SettlementBankCreateRetryPolicy extends SettlementRetryPolicy {

    /**
     * Adds nothing to SettlementRetryPolicy.
     */
    public SettlementBankCreateRetryPolicy(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
