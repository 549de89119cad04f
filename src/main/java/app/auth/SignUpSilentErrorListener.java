/*
 * Error side of the mobile number check. The user sees no message, only the progress dialog going
 * away, and no OTP is requested.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * A failed mobile number check only closes the progress dialog.
 */
public class SignUpSilentErrorListener implements Response.ErrorListener {

    public final SignUpActivity activity;

    public SignUpSilentErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
