/*
 * A framework DialogFragment that shows a non-cancelable rationale message with positive and
 * negative buttons. Its text, theme and request data come from the fragment arguments through
 * PermissionDialogArgs. onAttach picks up the callback and listener from the parent fragment or
 * the attaching context. onCreateDialog then hands them to a PermissionDialogClickListener, so
 * attach must run first.
 */
package permissions.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class RationaleDialogFragment extends DialogFragment {

    public PermissionCallbacks callbacks;
    public RationaleListener rationaleListener;
    /**
     * Becomes true when onSaveInstanceState runs and is not reset in this class.
     */
    public boolean stateSaved = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both fragment and dialog are non-cancelable, so back or outside taps cannot dismiss it
        // without a button choice.
        setCancelable(false);
        PermissionDialogArgs params = new PermissionDialogArgs(getArguments());
        DialogInterface.OnClickListener listener = new PermissionDialogClickListener(this, params,
                callbacks, rationaleListener);
        AlertDialog.Builder builder;
        Activity activity = getActivity();
        // A theme of zero or less falls back to the activity's default dialog theme.
        if (params.theme > 0) {
            builder = new AlertDialog.Builder(activity, params.theme);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        return builder.setCancelable(false)
                .setPositiveButton(params.positiveButton, listener)
                .setNegativeButton(params.negativeButton, listener)
                .setMessage(params.rationaleMessage).create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                callbacks = (PermissionCallbacks) getParentFragment();
            }
            if (getParentFragment() instanceof RationaleListener) {
                rationaleListener = (RationaleListener) getParentFragment();
            }
        }
        // The context is checked after the parent fragment, so when both implement an interface
        // the context wins.
        if (context instanceof PermissionCallbacks) {
            callbacks = (PermissionCallbacks) context;
        }
        if (context instanceof RationaleListener) {
            rationaleListener = (RationaleListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callbacks reference so the detached host is no longer held here.
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }
}
