/*
 * Handles a failed electricity report request: the error message, prefixed with "error : ", goes
 * to the activity's showMessage, and then the progress dialog and progress bar are hidden.
 */
package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;

public class ElectricityErrorListener implements com.android.volley.Response.ErrorListener {

    public final ElectricityReportActivity activity;

    public ElectricityErrorListener(ElectricityReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String msg = "error : " + error.getMessage();
        ElectricityReportActivity.showMessage(activity, msg);
        activity.dismissProgress();
        activity.progress.setVisibility(View.GONE);
    }
}
