package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * Reports a failed state or district list request and closes the progress dialog.
 */
public class SignUpErrorListener implements Response.ErrorListener {

    public final SignUpActivity activity;

    public SignUpErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message can be null, which shows as "error : null". Progress closes on every
        // failure.
        activity.showToast("error : " + error.getMessage());
        activity.hideProgress();
    }
}
