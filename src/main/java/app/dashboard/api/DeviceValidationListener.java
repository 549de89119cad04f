/*
 * On any success value but "1", shows the server's message, clears the stored session, opens login
 * and closes the dashboard. The loader is dismissed in both cases.
 */
package app.dashboard.api;

import com.android.volley.Response;

import app.model.ActionResponse;

import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Device validation answer: a session the server refuses ends here and goes back to login.
 */
public class DeviceValidationListener implements Response.Listener<String> {

    public final MainActivity activity;

    public DeviceValidationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ActionResponse actionResponse = AppUtils.fromJson(response, ActionResponse.class);
        if (!"1".equals(actionResponse.success)) {
            activity.showToast(actionResponse.message);
            // The session is cleared first, before the login screen opens.
            AppUtils.clearSession(activity.context);
            activity.openScreen(LoginActivity.class);
            activity.closeActivity();
        }
        activity.dismissProgress();
    }
}
