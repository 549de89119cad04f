package app.report.listeners;

import android.view.View;

import app.model.TransactionItem;
import app.model.TransactionListResponse;

import in.ind.bharatpays.activity.report.AepsReportActivity;
import in.ind.bharatpays.util.AppUtils;

import java.util.ArrayList;

/**
 * Parses the AEPS report reply; status "1" replaces the list, otherwise the server message
 * replaces the list.
 */
public class AepsReportSuccessListener implements com.android.volley.Response.Listener {

    public final AepsReportActivity activity;

    public AepsReportSuccessListener(AepsReportActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(Object response) {
        TransactionListResponse walletReportResponse = AppUtils.fromJson((String) response, TransactionListResponse.class);
        String status = walletReportResponse.success;
        String msg = walletReportResponse.message;
        // Only the exact string "1" is success; a null status would throw.
        if (status.equals("1")) {
            activity.tv_msg.setVisibility(View.GONE);
            activity.progress.setVisibility(View.VISIBLE);
            activity.recycle_view.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clearing first replaces the old rows instead of appending to them.
            activity.transactions.clear();
            ArrayList<TransactionItem> transactions = (ArrayList) walletReportResponse.data;
            activity.transactions.addAll(transactions);
            activity.adapter.notifyDataSetChanged();
            activity.progress.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.lay_report, msg);
            activity.progress.setVisibility(View.GONE);
            activity.tv_msg.setText(msg);
            activity.tv_msg.setVisibility(View.VISIBLE);
            activity.recycle_view.setVisibility(View.GONE);
        }
        // Runs on both branches.
        AepsReportActivity.hideProgress(activity);
    }
}
