/*
 * Reports which permissions were granted or denied per request code, extending the platform
 * permission-result callback.
 */
package permissions.dialog;

import java.util.List;

import androidx.core.app.ActivityCompat;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsGranted(int requestCode, List<String> perms);
}
