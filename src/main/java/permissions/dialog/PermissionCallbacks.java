package permissions.dialog;

import java.util.List;

import b.g.e.a_2;

public interface PermissionCallbacks extends a_2.b_2 {

    /**
     * Both methods receive the request code the permissions were requested with.
     */
    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsGranted(int requestCode, List<String> perms);
}
