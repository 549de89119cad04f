/*
 * On a failed trade report request, shows the error message and dismisses the progress. It also
 * hides the inline progress bar, leaving the screen open.
 */
package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.TradeReportActivity;

public class TradeReportErrorListener implements com.android.volley.Response.ErrorListener {
    public final TradeReportActivity activity;

    public TradeReportErrorListener(TradeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        TradeReportActivity.showErrorMessage(activity, "error : " + volleyError.getMessage());
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
