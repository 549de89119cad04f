package app.report.listeners;

import android.view.View;

import app.model.DueItem;
import app.model.DueListResponse;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;

import java.util.ArrayList;

/**
 * Parses the dues reply; status "1" refills the list, anything else shows the message.
 */
public class ElectricitySuccessListener implements c.a.b.p.b_2 {

    public final ElectricityReportActivity activity;

    public ElectricitySuccessListener(ElectricityReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(Object response) {
        DueListResponse walletReportResponse = (DueListResponse) c.a.a.a.a_2.A((String) response, DueListResponse.class);
        String status = walletReportResponse.success;
        String msg = walletReportResponse.message;
        // Only the exact string "1" is success; a null status would throw.
        if (status.equals("1")) {
            activity.messageText.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clearing first avoids duplicating rows across reloads.
            activity.transactions.clear();
            ArrayList<DueItem> transactions = (ArrayList) walletReportResponse.data;
            activity.transactions.addAll(transactions);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.reportLayout, msg);
            activity.progressBar.setVisibility(View.GONE);
            activity.messageText.setText(msg);
            activity.messageText.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.GONE);
            // The download button is hidden only on failure; success leaves its visibility
            // unchanged.
            activity.downloadButton.setVisibility(View.GONE);
        }
        ElectricityReportActivity.reloadReport(activity);
    }
}
