/*
 * On a failed request, shows the error through displayMessage and hides the progress while the
 * screen stays open.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

public class ApplicationForPanErrorListener implements com.android.volley.Response.ErrorListener {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanErrorListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        // The whole error object is appended, so its toString text is shown rather than only its
        // message.
        ApplicationForPanActivity.displayMessage(activity, "error : " + volleyError);
        activity.dismissProgress();
    }
}
