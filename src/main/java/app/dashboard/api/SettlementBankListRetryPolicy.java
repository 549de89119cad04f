package app.dashboard.api;

import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;

/**
 * Retry policy of the bank list request; the same values as the other settlement calls.
 */
public class SettlementBankListRetryPolicy extends SettlementRetryPolicy {

    /**
     * Adds nothing to SettlementRetryPolicy.
     */
    public SettlementBankListRetryPolicy(SettlementBankDetailsActivity activity) {
        super(activity);
    }
}
