package app.auth;

import com.android.volley.Response;

import app.model.ActionResponse;

import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Mobile number check answer: a number not yet registered gets its OTP sent; a registered one
 * gets the server's message.
 */
public class SignUpMobileCheckListener implements Response.Listener<String> {

    public final SignUpActivity activity;

    public SignUpMobileCheckListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ActionResponse checkResponse = AppUtils.fromJson(response, ActionResponse.class);
        // Progress closes before either branch, so a sendOtp call starts with no dialog open.
        activity.hideProgress();
        // The literal comes first, so a null success shows the server message rather than
        // throwing.
        if ("1".equals(checkResponse.success)) {
            // The number is read from the field again here, at response time.
            SignUpActivity.sendOtp(activity, AppUtils.text(activity.mobileInput));
        } else {
            activity.showToast(checkResponse.message);
        }
    }
}
