package app.bill.dialog;

import app.common.Aligned;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

/**
 * Holds its activity reference and adds no methods of its own.
 */
public class ElectricityCallback implements Aligned {

    public final ElectricyBillActivity activity;

    public ElectricityCallback(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }
}
