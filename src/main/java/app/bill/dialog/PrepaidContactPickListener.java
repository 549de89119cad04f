package app.bill.dialog;

import app.common.DrawableClickListener;

import in.ind.bharatpays.activity.recharge.PrepaidActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reacts to a DrawableClickListener result; every side except the right one is ignored.
 */
public class PrepaidContactPickListener implements DrawableClickListener {

    public final PrepaidActivity activity;

    public PrepaidContactPickListener(PrepaidActivity prepaidActivity) {
        activity = prepaidActivity;
    }

    @Override
    public void onClick(Side side) {
        // only the right side opens the contact picker
        if (side == Side.RIGHT) {
            // The picker opens only when the contact permissions are already held; otherwise the
            // user is asked again with request code 101.
            if (EasyPermissions.hasPermissions(activity.context, activity.contactPermissions)) {
                PrepaidActivity.pickContact(activity);
            } else {
                // The check runs on every tap, so a permission withdrawn in settings is asked for
                // again. The rationale is fixed English text, not a resource.
                EasyPermissions.requestPermissions(activity, "Permission needed For Pick Contact.", activity.CONTACT_REQUEST_CODE, activity.contactPermissions);
            }
        }
    }
}
