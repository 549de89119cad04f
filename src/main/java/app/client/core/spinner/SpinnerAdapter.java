package app.client.core.spinner;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The picker's rows: one text per item, filtered by what is typed in the search box.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {
    public final SpinnerDialog spinnerDialog;

    public SpinnerAdapter(SpinnerDialog spinnerDialog, Activity context, int layout, ArrayList<String> items) {
        // Filtering is ArrayAdapter's own: a row, or a word in it, must start with the search
        // text.
        super(context, layout, items);
        this.spinnerDialog = spinnerDialog;
    }
}
