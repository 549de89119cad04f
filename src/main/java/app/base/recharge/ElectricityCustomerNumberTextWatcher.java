package app.base.recharge;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

/**
 * Same as the board field's watcher: a new customer number drops the fetched bill.
 */
public class ElectricityCustomerNumberTextWatcher extends ElectricityBoardTextWatcher {

    public ElectricityCustomerNumberTextWatcher(ElectricyBillActivity activity) {
        // Adds nothing to the board watcher; its behaviour is the same.
        super(activity);
    }
}
