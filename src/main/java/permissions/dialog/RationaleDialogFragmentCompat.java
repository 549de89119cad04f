/*
 * An AppCompat counterpart of the framework rationale dialog, built on the AndroidX dialog
 * fragment and AppCompat AlertDialog. It resolves the callback and listener in onAttach.
 * onCreateDialog then builds a non-cancelable message dialog whose two buttons share one
 * PermissionDialogClickListener. Because that listener receives this fragment, requests go through
 * a parent fragment when there is one.
 */
package permissions.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class RationaleDialogFragmentCompat extends AppCompatDialogFragment {

    public PermissionCallbacks callbacks;
    public RationaleListener rationaleListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        PermissionDialogArgs params = new PermissionDialogArgs(getArguments());
        // The listener copies callbacks and rationaleListener now, so onAttach must already have
        // set them.
        DialogInterface.OnClickListener listener = new PermissionDialogClickListener(this, params, callbacks, rationaleListener);
        AlertDialog.Builder builder;
        // A theme of zero or less falls back to the context's default dialog theme.
        if (params.theme > 0) {
            builder = new AlertDialog.Builder(getContext(), params.theme);
        } else {
            builder = new AlertDialog.Builder(getContext());
        }
        // not cancelable
        builder.setCancelable(false);
        builder.setPositiveButton(params.positiveButton, listener);
        builder.setNegativeButton(params.negativeButton, listener);
        // dialog message
        builder.setMessage(params.rationaleMessage);
        return builder.create();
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
        // Checked after the parent fragment, so a context implementing the interface overrides the
        // parent.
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
        // Clears both references; a listener already built keeps its own copies.
        callbacks = null;
        rationaleListener = null;
    }

}
