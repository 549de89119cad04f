/*
 * Adapts an AppCompatActivity to the permission host contract, sending permission requests and
 * rationale checks through ActivityCompat and exposing the activity's support fragment manager.
 */
package app.permission;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

public class ActivityPermissionHost extends SupportPermissionHost<AppCompatActivity> {
    @Override
    public Context getContext() {
        // An activity is itself a Context, so the wrapped host is returned directly.
        return host;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        // ActivityCompat takes the permission array before the request code, the reverse of this
        // method's parameter order.
        ActivityCompat.requestPermissions(host, permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return host.getSupportFragmentManager();
    }

    public ActivityPermissionHost(AppCompatActivity host) {
        super(host);
    }
}
