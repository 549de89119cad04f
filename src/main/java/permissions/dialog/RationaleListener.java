package permissions.dialog;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Told when the user accepts or refuses a rationale: EasyPermissions' rationale callbacks.
 */
public interface RationaleListener extends EasyPermissions.RationaleCallbacks {
}
