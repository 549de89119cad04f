/*
 * Replaces the spinner's drop-down with a dialog that has a search field above a list.
 * performClick copies the adapter's entries as text, filters a second adapter as the query
 * changes, and maps a tapped row back to its position in the full list before calling
 * setSelection. setSelection and getSelectedItem share the chosen flag: getSelectedItem falls back
 * to title until a position of 0 or more has been set. setTitle supplies both that fallback and
 * the dialog's heading.
 */
package misavia.com.aeps_lib;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;

/**
 * A spinner whose pick list is a dialog with a search field. Until an entry is chosen it holds
 * its title, which is what getSelectedItem gives.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public String title = "";
    /**
     * Set only in setSelection: true for any position of 0 or more, false for a negative one.
     */
    public boolean chosen;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Selects at once; the listener hears of it when the selection changed. */
    @Override
    public void setSelection(int position) {
        chosen = position >= 0;
        super.setSelection(position, false);
    }

    @Override
    public Object getSelectedItem() {
        Object item = super.getSelectedItem();
        // A null item from the adapter also falls back to the title, so a non-null title means
        // callers never get null here.
        return chosen && item != null ? item : title;
    }

    @Override
    public boolean performClick() {
        final ArrayList<String> names = new ArrayList<>();
        // The null check sits in the loop condition, so with no adapter the dialog opens on an
        // empty list.
        for (int i = 0; getAdapter() != null && i < getAdapter().getCount(); i++) {
            names.add(String.valueOf(getAdapter().getItem(i)));
        }
        // The adapter gets a copy, so clearing and refilling it while filtering leaves names, the
        // full list, intact.
        final ArrayAdapter<String> shown = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(names));
        EditText search = new EditText(getContext());
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(getContext());
        list.setAdapter(shown);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(search);
        content.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(content).show();
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.clear();
                for (String name : names) {
                    // The match ignores case and looks for the trimmed query anywhere in the name;
                    // an empty query matches every name and brings back the full list.
                    if (name.toLowerCase().contains(s.toString().trim().toLowerCase())) {
                        shown.add(name);
                    }
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Filtered rows are mapped back by their text, so with duplicate names the first
                // one's position is taken.
                int picked = names.indexOf(shown.getItem(position));
                boolean same = picked == getSelectedItemPosition();
                setSelection(picked);
                // The spinner tells of changes only; picking the entry it already holds is told here.
                if (same && getOnItemSelectedListener() != null) {
                    getOnItemSelectedListener().onItemSelected(SearchableSpinner.this, getSelectedView(), picked, getItemIdAtPosition(picked));
                }
                dialog.dismiss();
            }
        });
        // Super is not called, so the standard drop-down never opens.
        return true;
    }
}
