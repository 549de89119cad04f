/*
 * Volley string request for the sign-up mobile number check. It keeps the activity so getParams
 * can read the mobile field when Volley builds the body, which means the number sent is whatever
 * the field holds at that moment, not when the request was made.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.auth.SignUpActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks whether the mobile number in the form is already registered.
 */
public class MobileCheckRequest extends StringRequest {

    public final SignUpActivity activity;

    public MobileCheckRequest(SignUpActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AppUtils.text(activity.mobileInput));
        return params;
    }
}
