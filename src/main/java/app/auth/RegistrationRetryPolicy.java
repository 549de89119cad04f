package app.auth;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.auth.SignUpActivity;

/**
 * Fixed-value retry policy of the sign-up screen's registration; retry gives up at once, handing the error on.
 */
public class RegistrationRetryPolicy implements RetryPolicy {

    public final SignUpActivity activity;

    public RegistrationRetryPolicy(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Throwing ends the request at its first failure, and the error goes to
        // RegistrationErrorListener.
        throw error;
    }
}
