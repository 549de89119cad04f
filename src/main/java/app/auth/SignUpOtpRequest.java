/*
 * Volley request for the sign-up OTP. Unlike MobileCheckRequest, it takes the mobile number at
 * construction and posts that fixed value, so edits made to the field afterwards do not change
 * what is sent to the server.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.auth.SignUpActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to send an OTP to the mobile number being verified.
 */
public class SignUpOtpRequest extends StringRequest {

    public final SignUpActivity activity;
    public final String mobile;

    public SignUpOtpRequest(SignUpActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String mobile) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        return params;
    }
}
