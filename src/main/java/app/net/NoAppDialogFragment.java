package app.net;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.ind.bharatpays.R;

/**
 * Tells the agent that no UPI app to pay with is installed.
 */
public class NoAppDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // OK has no listener, so it only closes the dialog. Nothing else happens afterwards.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.no_upi_app_title)
                .setMessage(R.string.no_upi_app_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
