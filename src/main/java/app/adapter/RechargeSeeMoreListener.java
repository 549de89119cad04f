/*
 * Toggles one report row's details section and switches the link text between "See More..." and
 * "See Less..." to match.
 */
package app.adapter;

import android.view.View;

public class RechargeSeeMoreListener implements View.OnClickListener {

    public final RechargeReportAdapter.ReportViewHolder holder;


    public RechargeSeeMoreListener(RechargeReportAdapter reportAdapter, RechargeReportAdapter.ReportViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The current visibility is the only state, so a hidden or an invisible section both count
        // as collapsed and get shown.
        if (holder.layDetails.getVisibility() == View.VISIBLE) {
            holder.layDetails.setVisibility(View.GONE);
            holder.seeMore.setText("See More...");
        } else {
            holder.layDetails.setVisibility(View.VISIBLE);
            holder.seeMore.setText("See Less...");
        }
    }
}
