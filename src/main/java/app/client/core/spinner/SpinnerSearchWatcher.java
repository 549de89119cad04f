/*
 * Text watcher on the picker's search box. After every edit it hands the box's whole current text
 * to the SpinnerAdapter's filter, which works asynchronously and then updates the rows shown.
 * Filtered positions no longer match the full list, which is why SpinnerItemClickListener looks up
 * the picked item by its value.
 */
package app.client.core.spinner;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Filters the picker's rows as the search text changes.
 */
public class SpinnerSearchWatcher implements TextWatcher {
    public final SpinnerDialog spinnerDialog;
    public final SpinnerAdapter adapter;
    public final EditText searchBox;

    public SpinnerSearchWatcher(SpinnerDialog spinnerDialog, SpinnerAdapter adapter, EditText searchBox) {
        this.spinnerDialog = spinnerDialog;
        this.adapter = adapter;
        this.searchBox = searchBox;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.getFilter().filter(searchBox.getText().toString());
    }
}
