/*
 * Builds an AlertDialog from fields a subclass sets in its constructor before the dialog is shown.
 * A non-null adapter gives a scrolling table; otherwise message is shown as plain text.
 */
package app.net;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.ind.bharatpays.R;

/**
 * A commission card's dialog: its title over the slab table (or, with no table, the message),
 * closed with OK.
 */
public class CommissionDialog extends DialogFragment {
    public String title;
    public RecyclerView.Adapter adapter;
    public CharSequence message;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setPositiveButton(R.string.ok, null);
        // With no adapter, only the title, the message and OK appear.
        if (adapter == null) {
            return builder.setMessage(message).create();
        }
        RecyclerView table = new RecyclerView(requireActivity());
        // The id lets the framework save and restore the list's state along with the dialog's view
        // hierarchy.
        table.setId(R.id.rv_commission);
        table.setLayoutManager(new LinearLayoutManager(requireActivity()));
        table.setAdapter(adapter);
        return builder.setView(table).create();
    }
}
