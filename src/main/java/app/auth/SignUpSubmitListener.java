/*
 * Success side of the registration request. It parses the answer into ActionResponse and closes
 * the progress dialog before acting. A success of "1" calls showRegistrationSuccess; anything
 * else, including a missing success value, toasts the server's message. Closing first keeps the
 * progress dialog from staying on top of the success dialog.
 */
package app.auth;

import com.android.volley.Response;

import app.model.ActionResponse;

import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Registration answer: success shows the dialog that leads to login; a refusal shows the
 * server's message.
 */
public class SignUpSubmitListener implements Response.Listener<String> {

    public final SignUpActivity activity;

    public SignUpSubmitListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        ActionResponse signUpResponse = AppUtils.fromJson(response, ActionResponse.class);
        activity.hideProgress();
        if ("1".equals(signUpResponse.success)) {
            activity.showRegistrationSuccess(activity);
        } else {
            activity.showToast(signUpResponse.message);
        }
    }
}
