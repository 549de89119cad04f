package app.net;

import app.adapter.SettlementAdapter;
import app.model.SettlementSlab;

import java.util.ArrayList;

/**
 * The bank settlement charges by amount slab, IMPS and NEFT/RTGS.
 */
public class SettlementCommissionDialog extends CommissionDialog {

    public SettlementCommissionDialog(ArrayList<SettlementSlab> slabs) {
        title = "Bank Settlement Charges";
        // The slabs are shown in the caller's order.
        adapter = new SettlementAdapter(slabs);
    }
}
