package app.bill.dialog;

import app.common.DrawableClickListener;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reacts to a DrawableClickListener result; every side except the one at ordinal 3 is ignored.
 */
public class PrepaidPermissionListener implements DrawableClickListener {

    public final PrepaidActivity activity;

    public PrepaidPermissionListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onClick(Side side) {
        // only the side at ordinal 3 opens the contact picker
        if (side.ordinal() == 3) {
            // The picker opens only when the contact permissions are already held; otherwise the
            // user is asked again with request code 101.
            if (EasyPermissions.hasPermissions(activity.context, activity.contactPermissions)) {
                PrepaidActivity.pickContact(activity);
            } else {
                EasyPermissions.requestPermissions(activity, "Permission needed For Pick Contact.", 101, activity.contactPermissions);
            }
        }
    }
}
