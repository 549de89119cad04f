/*
 * Turns the registration details reply into a RegistrationFormResponse with AppUtils.fromJson and
 * passes it, together with its status flag, to the activity's fillForm.
 */
package app.pan.listeners;

import app.model.RegistrationFormResponse;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Fills the form from the registration details reply and then hides the loader.
 */
public class ApplicationForPanDetailsResponseListener implements com.android.volley.Response.Listener<String> {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanDetailsResponseListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        RegistrationFormResponse responsePojo = AppUtils.fromJson(response, RegistrationFormResponse.class);
        String status = responsePojo.success;
        // Only status "1" and status "0" reach fillForm, each with its own flag; any other status
        // goes straight to dismissProgress with the form left as it was.
        if (status.equals("1")) {
            ApplicationForPanActivity.fillForm(activity, "1", responsePojo);
        }
        if (status.equals("0")) {
            ApplicationForPanActivity.fillForm(activity, "0", responsePojo);
        }
        ApplicationForPanActivity.dismissProgress(activity);
    }
}
