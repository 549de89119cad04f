/*
 * Shows the coupon history reply. On status "1" the returned items replace the old ones and the
 * list is displayed. On any other status the server's message appears in a snackbar and in the
 * message view, and the list is hidden. The report progress is dismissed after either branch.
 */
package app.pan.listeners;

import android.view.View;

import app.model.CouponListResponse;

import in.ind.bharatpays.activity.utipan.PurchaseCouponHistoryActivity;
import in.ind.bharatpays.util.AppUtils;

public class PurchaseCouponHistoryResponseListener implements com.android.volley.Response.Listener<String> {
    public final PurchaseCouponHistoryActivity activity;

    public PurchaseCouponHistoryResponseListener(PurchaseCouponHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        CouponListResponse couponListResponse = AppUtils.fromJson(response, CouponListResponse.class);
        String status = couponListResponse.success;
        String message = couponListResponse.message;
        if (status.equals("1")) {
            activity.messageView.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            // The server's message is toasted on success as well as shown on failure.
            activity.showToast(message);
            // Old rows are dropped before the new ones are added, so a repeated search never mixes
            // results, and the adapter is then told to redraw.
            activity.historyList.clear();
            activity.historyList.addAll(couponListResponse.data);
            activity.adapter.notifyDataSetChanged();
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.showSnackbar(activity.layReport, couponListResponse.message);
            activity.progressBar.setVisibility(View.GONE);
            activity.messageView.setText(couponListResponse.message);
            activity.messageView.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        }
        PurchaseCouponHistoryActivity.dismissProgressOnReport(activity);
    }
}
