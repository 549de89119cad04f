/*
 * Parses an electricity report reply into a DueListResponse and updates the screen. Status "1"
 * hides the message, shows the list and download view, and replaces the rows. Any other status
 * shows the server message and hides the list and download view. Both paths end by hiding the
 * progress dialog.
 */
package app.report.listeners;

import android.view.View;

import app.model.DueListResponse;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class ElectricitySuccessListener implements com.android.volley.Response.Listener {

    public final ElectricityReportActivity activity;

    public ElectricitySuccessListener(ElectricityReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        DueListResponse reportResponse = AppUtils.fromJson((String) response, DueListResponse.class);
        String status = reportResponse.success;
        String msg = reportResponse.message;
        // Success needs the exact string "1"; any other value, including "0", takes the message
        // branch.
        if (status.equals("1")) {
            activity.tv_msg.setVisibility(View.GONE);
            activity.progress.setVisibility(View.VISIBLE);
            activity.recycle_view.setVisibility(View.VISIBLE);
            activity.tv_download.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clearing before adding replaces the previous rows, and notifyDataSetChanged makes
            // the adapter redraw from the refilled transactions list.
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
            // With no rows there is nothing to download.
            activity.tv_download.setVisibility(View.GONE);
        }
        ElectricityReportActivity.hideProgress(activity);
    }
}
