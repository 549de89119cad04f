/*
 * Adapts a support Fragment to the permission host contract, routing requests and rationale checks
 * through the fragment itself so the permission result comes back to that fragment.
 */
package app.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentPermissionHost extends SupportPermissionHost<Fragment> {
    @Override
    public Context getContext() {
        // Returns the fragment's activity, which is null while the fragment is not attached.
        return host.getActivity();
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        host.requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return host.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The child fragment manager ties any fragments added through this host to the hosting
        // fragment.
        return host.getChildFragmentManager();
    }

    public FragmentPermissionHost(Fragment host) {
        super(host);
    }
}
