/*
 * Sets the title and a RechargeCommissionAdapter over the given plans, so CommissionDialog shows
 * them as a table rather than as a message.
 */
package app.net;

import app.adapter.RechargeCommissionAdapter;
import app.model.RechargePlan;

import java.util.ArrayList;

/**
 * The agent's commission on each recharge operator.
 */
public class RechargeCommissionDialog extends CommissionDialog {

    public RechargeCommissionDialog(ArrayList<RechargePlan> plans) {
        title = "Recharge Commission";
        adapter = new RechargeCommissionAdapter(plans);
    }
}
