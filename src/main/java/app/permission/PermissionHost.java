/*
 * Defines the contract for wrappers around an Activity or Fragment that do runtime permission work
 * on it: giving a Context, requesting permissions, checking rationale, and requesting after a
 * rationale with button labels and a theme. The static factory picks the concrete wrapper from the
 * running API level and the activity class.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public abstract class PermissionHost<T> {
    /**
     * The wrapped activity or fragment; subclasses call framework methods on it directly.
     */
    public T host;

    public PermissionHost(T host) {
        this.host = host;
    }

    // Picks the host implementation matching the API level and the activity type.
    public static PermissionHost<? extends Activity> createHost(Activity activity) {
        // Checked first, so below API 23 even an AppCompatActivity gets the legacy host; for
        // example API 22 gives LegacyPermissionHost, while API 23 with an AppCompatActivity gives
        // ActivityPermissionHost.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHost<>(activity);
        }
        if (activity instanceof AppCompatActivity) {
            return new ActivityPermissionHost((AppCompatActivity) activity);
        }
        return new PlainActivityPermissionHost(activity);
    }

    public abstract Context getContext();

    public abstract void requestPermissions(int requestCode, String... permissions);

    public abstract boolean shouldShowRationale(String permission);

    public abstract void requestWithRationale(String rationale, String positiveButton,
            String negativeButton, int requestCode, int theme,
            String... permissions);
}
