package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.ContactUsActivity;

/**
 * Reports a failed contact request with the error text, then dismisses the loader.
 */
public class ContactUsErrorListener implements Response.ErrorListener {

    public final ContactUsActivity activity;

    public ContactUsErrorListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A VolleyError without a message gives "error : null"; the loader is dismissed on every
        // failure.
        activity.showToast("error : " + error.getMessage());
        activity.dismissProgress();
    }
}
