/*
 * Handles a failed commission request by showing the error message, prefixed with "error : ",
 * through the activity and dismissing the progress dialog.
 */
package app.report.listeners;

import in.ind.bharatpays.activity.report.CommisionActivity;

public class CommissionErrorListener implements com.android.volley.Response.ErrorListener {

    public final CommisionActivity activity;

    public CommissionErrorListener(CommisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String msg = "error : " + error.getMessage();
        CommisionActivity.showMessage(activity, msg);
        activity.dismissProgress();
    }
}
