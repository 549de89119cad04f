/*
 * Handles a failed wallet report request: the error message, prefixed with "error : ", goes to
 * showErrorMessage, then the progress dialog is dismissed and the progress bar hidden.
 */
package app.report.listeners;

import android.view.View;

import in.ind.bharatpays.activity.report.WalletReportActivity;

public class WalletReportErrorListener implements com.android.volley.Response.ErrorListener {

    public final WalletReportActivity activity;

    public WalletReportErrorListener(WalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        String msg = "error : " + error.getMessage();
        WalletReportActivity.showErrorMessage(activity, msg);
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
