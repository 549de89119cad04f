/*
 * Handles the rationale for hosts that have an androidx FragmentManager. Subclasses supply the
 * manager, and requestWithRationale shows a RationaleDialogFragmentCompat on it carrying the
 * rationale, button labels, theme, request code and permissions.
 */
package app.permission;

import androidx.fragment.app.FragmentManager;

import permissions.dialog.PermissionDialogArgs;
import permissions.dialog.RationaleDialogFragmentCompat;

/**
 * Host whose rationale shows as a support dialog fragment before the permissions are asked for.
 */
public abstract class SupportPermissionHost<T> extends PermissionHost<T> {

    public SupportPermissionHost(T host) {
        super(host);
    }

    public abstract FragmentManager getFragmentManager();

    @Override
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... permissions) {
        FragmentManager manager = getFragmentManager();
        // Showing a fragment after state is saved throws, so the call is dropped here; no dialog
        // appears and no permission is requested.
        if (manager.isStateSaved()) {
            return;
        }
        RationaleDialogFragmentCompat dialog = new RationaleDialogFragmentCompat();
        dialog.setArguments(PermissionDialogArgs.toBundle(rationale, positiveButton, negativeButton, theme, requestCode, permissions));
        dialog.show(manager, "RationaleDialogFragmentCompat");
    }
}
