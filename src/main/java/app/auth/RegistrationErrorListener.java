/*
 * Error side of the registration request. It toasts "error : " followed by the Volley error's
 * message, then closes the progress dialog so the form can be used again.
 */
package app.auth;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * Reports a failed registration request and closes the progress dialog.
 */
public class RegistrationErrorListener implements Response.ErrorListener {

    public final SignUpActivity activity;

    public RegistrationErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("error : " + error.getMessage());
        activity.hideProgress();
    }
}
