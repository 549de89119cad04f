/*
 * Parses a fund transfer reply into a FundTransferList and updates the screen. Status "1" hides
 * the message, shows the list and download text, and swaps in the new rows. Any other status shows
 * the server message and hides the list and download text. Both paths end with hideProgressOf.
 */
package app.report.listeners;

import android.view.View;

import app.model.FundTransferList;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class FundTxnSuccessListener implements com.android.volley.Response.Listener {

    public final FundTxnReportActivity activity;

    public FundTxnSuccessListener(FundTxnReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        FundTransferList reportResponse = AppUtils.fromJson((String) response, FundTransferList.class);
        String status = reportResponse.success;
        String msg = reportResponse.message;
        // Only the exact string "1" counts as success.
        if (status.equals("1")) {
            activity.messageText.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.VISIBLE);
            activity.downloadText.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clearing first makes the new rows replace the old ones rather than append to them.
            // notifyDataSetChanged then has the adapter redraw.
            activity.items.clear();
            activity.items.addAll(reportResponse.data);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.reportLayout, msg);
            activity.progressBar.setVisibility(View.GONE);
            activity.messageText.setText(msg);
            activity.messageText.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.GONE);
            // With no rows there is nothing to download.
            activity.downloadText.setVisibility(View.GONE);
        }
        FundTxnReportActivity.hideProgressOf(activity);
    }
}
