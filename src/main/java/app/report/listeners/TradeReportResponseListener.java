/*
 * Shows the trade report reply, parsed into a LedgerListResponse. On status "1" the returned items
 * replace the old ones and the list is shown. Otherwise the server's message appears in a snackbar
 * and in the message view, and the list is hidden. finishLoading runs after both branches.
 */
package app.report.listeners;

import android.view.View;

import app.model.LedgerListResponse;

import in.ind.bharatpays.activity.report.TradeReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class TradeReportResponseListener implements com.android.volley.Response.Listener {
    public final TradeReportActivity activity;

    public TradeReportResponseListener(TradeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is declared without a type argument, so the response arrives as an Object
        // and is cast to String; pairing it with a request that delivers anything else throws a
        // ClassCastException.
        LedgerListResponse reportResponse = AppUtils.fromJson((String) response, LedgerListResponse.class);
        String status = reportResponse.success;
        String message = reportResponse.message;
        if (status.equals("1")) {
            activity.messageView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.VISIBLE);
            activity.showToast(message);
            // Clearing first means a new search replaces the previous rows instead of adding to
            // them.
            activity.reportItems.clear();
            activity.reportItems.addAll(reportResponse.data);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.reportLayout, reportResponse.message);
            activity.progressBar.setVisibility(View.GONE);
            activity.reportList.setVisibility(View.GONE);
            activity.messageView.setText(reportResponse.message);
            activity.messageView.setVisibility(View.VISIBLE);
        }
        TradeReportActivity.finishLoading(activity);
    }
}
