/*
 * Adapts a plain Activity to PermissionHost. The context is the activity itself, and permission
 * requests and rationale checks go through ActivityCompat. The rationale is a
 * RationaleDialogFragment shown on the activity's framework fragment manager.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import permissions.dialog.PermissionDialogArgs;
import permissions.dialog.RationaleDialogFragment;

/**
 * Host for an activity that is not an AppCompatActivity; its rationale is a framework dialog
 * fragment.
 */
public class PlainActivityPermissionHost extends PermissionHost<Activity> {

    public PlainActivityPermissionHost(Activity host) {
        super(host);
    }

    @Override
    public Context getContext() {
        return host;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // The outcome arrives in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }

    @Override
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton, int requestCode, int theme, String... permissions) {
        RationaleDialogFragment dialog = new RationaleDialogFragment();
        // Every dialog setting goes into the arguments bundle, so a recreated dialog keeps them.
        dialog.setArguments(PermissionDialogArgs.toBundle(rationale, positiveButton, negativeButton, theme, requestCode, permissions));
        dialog.show(host.getFragmentManager(), "RationaleDialogFragment");
    }
}
