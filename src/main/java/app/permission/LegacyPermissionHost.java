/*
 * Serves as the host on devices below API 23, where permissions are granted at install time: it
 * resolves a Context, reports no rationale and throws if asked to request permissions. createHost
 * picks it for those API levels.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public class LegacyPermissionHost<T> extends PermissionHost<T> {

    public LegacyPermissionHost(T host) {
        super(host);
    }

    @Override
    public Context getContext() {
        // An Activity is already a Context, and a Fragment yields its attached context; any other
        // host type is rejected.
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + host);
        }
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Below API 23 there is no rationale to show, so callers can go straight to checking the
        // grant.
        return false;
    }

    @Override
    public void requestWithRationale(String rationale, String positiveButton, String negativeButton,
            int requestCode, int theme, String... permissions) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
