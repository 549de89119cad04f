package app.auth;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * State list request of the sign-up screen; it sends no parameters.
 */
public class StateListRequest extends StringRequest {

    public final SignUpActivity activity;

    public StateListRequest(SignUpActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The listeners go straight to StringRequest; this class only keeps the activity
        // alongside.
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
