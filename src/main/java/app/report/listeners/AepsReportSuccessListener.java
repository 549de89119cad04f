/*
 * Parses a report reply from JSON into a TransactionListResponse and updates the screen. Status
 * "1" refills and shows the list, and any other status shows the server message in place of the
 * list. Both paths end by hiding the progress dialog.
 */
package app.report.listeners;

import android.view.View;

import app.model.TransactionListResponse;

import in.ind.bharatpays.activity.report.AepsReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class AepsReportSuccessListener implements com.android.volley.Response.Listener {

    public final AepsReportActivity activity;

    public AepsReportSuccessListener(AepsReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        TransactionListResponse reportResponse = AppUtils.fromJson((String) response, TransactionListResponse.class);
        String status = reportResponse.success;
        String msg = reportResponse.message;
        // Only the exact string "1" counts as success.
        if (status.equals("1")) {
            activity.tv_msg.setVisibility(View.GONE);
            activity.progress.setVisibility(View.VISIBLE);
            activity.recycle_view.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clearing first makes the new rows replace the old report rather than append to it.
            // notifyDataSetChanged then redraws the list from the activity's transactions.
            activity.transactions.clear();
            activity.transactions.addAll(reportResponse.data);
            activity.adapter.notifyDataSetChanged();
            activity.progress.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.lay_report, msg);
            activity.progress.setVisibility(View.GONE);
            activity.tv_msg.setText(msg);
            activity.tv_msg.setVisibility(View.VISIBLE);
            activity.recycle_view.setVisibility(View.GONE);
        }
        AepsReportActivity.hideProgress(activity);
    }
}
