/*
 * Parses a wallet report reply into a WalletReportResponse and updates the screen. Status "1"
 * hides the message, shows the list and download view, and replaces the rows. Any other status
 * shows the server message and hides both the list and the download view. Both paths end with
 * hideProgress.
 */
package app.report.listeners;

import android.view.View;

import app.model.WalletReportResponse;

import in.ind.bharatpays.activity.report.WalletReportActivity;
import in.ind.bharatpays.util.AppUtils;

public class WalletReportSuccessListener implements com.android.volley.Response.Listener {

    public final WalletReportActivity activity;

    public WalletReportSuccessListener(WalletReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        WalletReportResponse walletReportResponse = AppUtils.fromJson((String) response, WalletReportResponse.class);
        String status = walletReportResponse.success;
        String msg = walletReportResponse.message;
        // Success means exactly the string "1"; anything else takes the message branch.
        if (status.equals("1")) {
            activity.messageView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.VISIBLE);
            activity.downloadView.setVisibility(View.VISIBLE);
            activity.showToast(msg);
            // Clear then addAll swaps in the new rows instead of appending, and
            // notifyDataSetChanged has the adapter redraw.
            activity.transactions.clear();
            activity.transactions.addAll(walletReportResponse.data);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.reportLayout, msg);
            activity.progressBar.setVisibility(View.GONE);
            activity.messageView.setText(msg);
            activity.messageView.setVisibility(View.VISIBLE);
            activity.reportList.setVisibility(View.GONE);
            activity.downloadView.setVisibility(View.GONE);
        }
        WalletReportActivity.hideProgress(activity);
    }
}
