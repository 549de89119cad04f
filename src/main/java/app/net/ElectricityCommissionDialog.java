package app.net;

import app.adapter.CommissionAdapter;
import app.model.AepsLimit;
import app.model.ElectricityLimit;

import java.util.ArrayList;

/**
 * The agent's electricity bill commission by amount slab, in the AePS table's columns (minimum,
 * maximum, commission).
 */
public class ElectricityCommissionDialog extends CommissionDialog {

    public ElectricityCommissionDialog(ArrayList<ElectricityLimit> limits) {
        title = "Electricity Commission";
        // Each slab is copied into an AepsLimit, so CommissionAdapter can show it. The commission
        // goes in the retailer column.
        ArrayList<AepsLimit> rows = new ArrayList<>();
        for (ElectricityLimit limit : limits) {
            AepsLimit row = new AepsLimit();
            row.min = limit.min;
            row.max = limit.max;
            row.retailer = limit.commission;
            rows.add(row);
        }
        adapter = new CommissionAdapter(rows);
    }
}
