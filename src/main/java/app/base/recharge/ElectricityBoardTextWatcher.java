package app.base.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

/**
 * A changed board or customer number makes the fetched bill another customer's: its panel and
 * its name and due date go.
 */
public class ElectricityBoardTextWatcher implements TextWatcher {
    public final ElectricyBillActivity activity;

    public ElectricityBoardTextWatcher(ElectricyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so a single typed character hides both bill panels.
        activity.customerInfo.setVisibility(View.GONE);
        activity.bill_detail_layout.setVisibility(View.GONE);
        // Set to empty rather than null, so later reads see "" until a new fetch fills them.
        activity.customer_name = "";
        activity.due_date = "";
    }
}
