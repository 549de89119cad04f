package app.auth;

import com.android.volley.Response;

import app.net.OtpVerificationDialog;

import in.ind.bharatpays.activity.auth.SignUpActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OTP answer: the dialog asks for the code the server sent and checks it against the one in the
 * answer; a refusal shows the server's message.
 */
public class SignUpOtpResponseListener implements Response.Listener<String> {

    public final SignUpActivity activity;
    public final String mobile;

    public SignUpOtpResponseListener(SignUpActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(String response) {
        // The progress dialog closes before parsing, so it goes even when the answer is not JSON.
        activity.hideProgress();
        try {
            JSONObject otpResponse = new JSONObject(response);
            // Only the string "1" counts as success; a missing key in the answer throws and ends
            // in the toast below.
            if ("1".equals(otpResponse.getString("success"))) {
                new OtpVerificationDialog(mobile, otpResponse.getString("otp"), activity).show(activity);
            } else {
                activity.showToast(otpResponse.getString("message"));
            }
        } catch (JSONException e) {
            activity.showToast("error : " + e.getMessage());
        }
    }
}
