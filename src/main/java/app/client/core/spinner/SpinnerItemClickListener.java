package app.client.core.spinner;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked row to the callback, with its place in the full list, and closes the picker.
 */
public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final SpinnerDialog spinnerDialog;

    public SpinnerItemClickListener(SpinnerDialog spinnerDialog) {
        this.spinnerDialog = spinnerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        // The position counts only the filtered rows, so the index is looked up in the full list;
        // with duplicate texts, indexOf gives the first.
        spinnerDialog.callback.onClick(item, spinnerDialog.items.indexOf(item));
        spinnerDialog.dialog.dismiss();
    }
}
