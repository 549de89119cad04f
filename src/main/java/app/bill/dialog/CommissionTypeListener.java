/*
 * Keeps the bill screen's com_type in step with whichever radio button is checked.
 */
package app.bill.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.ind.bharatpays.R;
import in.ind.bharatpays.activity.recharge.ElectricyBillActivity;

public class CommissionTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final ElectricyBillActivity activity;

    public CommissionTypeListener(ElectricyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checkedButton = group.findViewById(checkedId);
        // A label equal to the with-commission string, ignoring case, gives "0". Any other checked
        // button gives "1", so the visible label text decides the code.
        activity.com_type =
                (checkedButton.getText().toString().equalsIgnoreCase(activity.getString(R.string.with_commision))) ?
                        "0" :
                        "1";
    }
}
