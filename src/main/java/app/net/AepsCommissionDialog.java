package app.net;

import app.adapter.CommissionAdapter;
import app.model.AepsLimit;

import java.util.ArrayList;

/**
 * The agent's AePS commission by amount slab.
 */
public class AepsCommissionDialog extends CommissionDialog {

    /**
     * Only sets the base fields; onCreateDialog reads them when the dialog is shown.
     */
    public AepsCommissionDialog(ArrayList<AepsLimit> limits) {
        title = "AePS Commission";
        adapter = new CommissionAdapter(limits);
    }
}
