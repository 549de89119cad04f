package app.bill.dialog;

import app.common.Sides;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reacts to a Sides result; every side except the one at ordinal 3 is ignored.
 */
public class PrepaidContactPickListener implements Sides {

    public final PrepaidActivity activity;

    public PrepaidContactPickListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onPermissionResult(Side side) {
        // only the side at ordinal 3 opens the contact picker
        if (side == Side.RIGHT) {
            // The picker opens only when the contact permissions are already held; otherwise the
            // user is asked again with request code 101.
            if (EasyPermissions.hasPermissions(activity.context, activity.contactPermissions)) {
                PrepaidActivity.pickContact(activity);
            } else {
                EasyPermissions.requestPermissions(activity, "Permission needed For Pick Contact.", activity.CONTACT_REQUEST_CODE, activity.contactPermissions);
            }
        }
    }
}
