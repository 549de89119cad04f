/*
 * Handles both buttons of a permission rationale dialog. The positive button notifies the
 * rationale listener, then re-issues the permission request through a host wrapper for the owning
 * Fragment or Activity. Any other button notifies the listener of the refusal and reports every
 * requested permission as denied. The host is fixed in the constructor from the dialog that
 * creates this listener.
 */
package permissions.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.permission.FragmentPermissionHost;
import app.permission.LegacyPermissionHost;
import app.permission.PermissionHost;

import java.util.Arrays;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Either a Fragment or an Activity; onClick dispatches on its runtime type.
     */
    public Object host;
    public PermissionDialogArgs params;
    public PermissionCallbacks callbacks;
    public RationaleListener rationaleListener;

    public PermissionDialogClickListener(RationaleDialogFragmentCompat host, PermissionDialogArgs params,
                                         PermissionCallbacks callbacks, RationaleListener listener) {
        // A nested dialog sends requests through its parent fragment, so results return to that
        // fragment; otherwise the hosting activity is used.
        this.host = (host.getParentFragment() != null) ? host.getParentFragment() : host.getActivity();
        this.params = params;
        this.callbacks = callbacks;
        this.rationaleListener = listener;
    }

    public PermissionDialogClickListener(RationaleDialogFragment host, PermissionDialogArgs params,
                                         PermissionCallbacks callbacks, RationaleListener listener) {
        // No parent-fragment check is made for the framework dialog, so its host is its activity.
        this.host = host.getActivity();
        this.params = params;
        this.callbacks = callbacks;
        this.rationaleListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestCode = params.requestCode;
        // The negative button, and any other button value, take the denial branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String[] permissions = params.permissions;
            if (rationaleListener != null) rationaleListener.onRationaleAccepted(requestCode);
            if (host instanceof Fragment) {
                // Before API 23 (Android M) runtime permission requests do not exist, so the
                // legacy host is chosen there.
                PermissionHost<Fragment> helper = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ?
                        new LegacyPermissionHost<Fragment>((Fragment) host) :
                        new FragmentPermissionHost((Fragment) host);
                helper.requestPermissions(requestCode, permissions);
            } else if (host instanceof Activity) {
                PermissionHost.createHost((Activity) host).requestPermissions(requestCode, permissions);
            } else {
                // Reached when the host is null, as when both getParentFragment and getActivity
                // returned null at construction.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else {
            if (rationaleListener != null) rationaleListener.onRationaleDenied(requestCode);
            // Reports the same request code and the full permission array, since refusing the
            // rationale grants nothing.
            if (callbacks != null)
                callbacks.onPermissionsDenied(params.requestCode, Arrays.asList(params.permissions));
        }
    }
}
