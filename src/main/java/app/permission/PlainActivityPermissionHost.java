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
    public void requestPermissions(int request, String... permissions) {
        ActivityCompat.requestPermissions(host, permissions, request);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }

    @Override
    public void requestWithRationale(String title, String message, String rational, int request, int style, String... permissions) {
        RationaleDialogFragment dialog = new RationaleDialogFragment();
        dialog.setArguments(PermissionDialogArgs.toBundle(title, message, rational, style, request, permissions));
        dialog.show(host.getFragmentManager(), "RationaleDialogFragment");
    }
}
