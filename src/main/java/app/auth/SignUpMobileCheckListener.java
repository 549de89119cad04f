package app.auth;

import com.android.volley.Response;

import app.model.ActionResponse;

import c.d.b.k.c0.a.u0;

import common.util.AppUtils;

import in.ind.bharatpays.activity.auth.SignUpActivity;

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
        SignUpActivity.stopLoader(activity);
        if ("1".equals(checkResponse.success)) {
            SignUpActivity.sendOtp(activity, u0.text(activity.mobileInput));
        } else {
            SignUpActivity.showMessage(activity, checkResponse.message);
        }
    }
}
