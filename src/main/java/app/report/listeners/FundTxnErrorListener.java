/*
 * Handles a failed fund transfer report request: the error message, prefixed with "error : ", goes
 * to showToastOn, then the progress dialog is dismissed and the progress bar hidden.
 */
package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;

public class FundTxnErrorListener implements com.android.volley.Response.ErrorListener {

    public final FundTxnReportActivity activity;

    public FundTxnErrorListener(FundTxnReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String msg = "error : " + error.getMessage();
        FundTxnReportActivity.showToastOn(activity, msg);
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
