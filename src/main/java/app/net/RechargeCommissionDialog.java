package app.net;

import app.adapter.CommissionAdapter2;
import app.model.RechargePlan;

import java.util.ArrayList;

/**
 * The agent's commission on each recharge operator.
 */
public class RechargeCommissionDialog extends CommissionDialog {

    public RechargeCommissionDialog(ArrayList<RechargePlan> plans) {
        title = "Recharge Commission";
        adapter = new CommissionAdapter2(plans);
    }
}
