package app.dashboard.api;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.ContactUsActivity;

/**
 * Fixed-value retry policy of the contact request, the values of the app's other requests.
 */
public class ContactUsRetryPolicy implements RetryPolicy {

    public final ContactUsActivity activity;

    public ContactUsRetryPolicy(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCurrentRetryCount() {
        return 50000;
    }

    @Override
    public int getCurrentTimeout() {
        // Volley reads this in milliseconds, so an attempt waits up to 50 seconds.
        return 50000;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Rethrowing ends the request at its first failure and hands the error to the error
        // listener.
        throw error;
    }
}
