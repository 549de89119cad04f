package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * On a failed registration details request, shows the error, closes the progress and leaves the
 * screen.
 */
public class ApplicationForPanDetailsErrorListener implements com.android.volley.Response.ErrorListener {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanDetailsErrorListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The error is shown first, while the activity is still running.
        ApplicationForPanActivity.reportMessage(activity, "error : " + volleyError.getMessage());
        activity.dismissProgress();
        // Nothing is retried here; the agent has to open the screen again.
        activity.finish();
    }
}
