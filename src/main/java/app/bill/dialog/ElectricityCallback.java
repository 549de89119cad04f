package app.bill.dialog;

import app.common.OnSpinnerItemClick;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

/**
 * Puts the board picked in the searchable picker into the board field.
 */
public class ElectricityCallback implements OnSpinnerItemClick {

    public final ElectricyBillActivity activity;

    public ElectricityCallback(ElectricyBillActivity electricyBillActivity) {
        activity = electricyBillActivity;
    }

    @Override
    public void onClick(String item, int position) {
        activity.et_board.setText(item);
    }
}
