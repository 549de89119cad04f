/*
 * Handles a failed report request: the error message, prefixed with "error : ", is shown through
 * the activity, then the progress dialog and the progress bar are both hidden.
 */
package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.AepsReportActivity;

public class AepsReportErrorListener implements com.android.volley.Response.ErrorListener {

    public final AepsReportActivity activity;

    public AepsReportErrorListener(AepsReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String msg = "error : " + error.getMessage();
        AepsReportActivity.showMessage(activity, msg);
        activity.dismissProgress();
        activity.progress.setVisibility(View.GONE);
    }
}
