/*
 * Parses the contact answer with AppUtils.fromJson. On success "1" it fills the activity's six
 * name and number views from the admin, MD and distributor of the hierarchy; any other success
 * value shows the server's message instead.
 */
package app.dashboard.api;

import com.android.volley.Response;

import app.model.ProfileResponse;
import app.model.UserHierarchy;

import in.ind.bharatpays.activity.dashboard.ContactUsActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Contact answer: on "1" it shows the admin's, MD's and distributor's names and numbers, otherwise
 * the server's message; the loader goes either way.
 */
public class ContactUsResponseListener implements Response.Listener<String> {

    public final ContactUsActivity activity;

    public ContactUsResponseListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ProfileResponse profileResponse = AppUtils.fromJson(response, ProfileResponse.class);
        // The constant comes first, so a null success reads as a refusal rather than failing.
        if ("1".equals(profileResponse.success)) {
            // data is the user hierarchy; admin, md and distributor each give a name and a mobile
            // number.
            UserHierarchy hierarchy = profileResponse.data;
            activity.adminName.setText(hierarchy.admin.name);
            activity.adminNumber.setText(hierarchy.admin.mobileNo);
            activity.mdName.setText(hierarchy.md.name);
            activity.mdNumber.setText(hierarchy.md.mobileNo);
            activity.distName.setText(hierarchy.distributor.name);
            activity.distNumber.setText(hierarchy.distributor.mobileNo);
        } else {
            activity.showToast(profileResponse.message);
        }
        activity.dismissProgress();
    }
}
