/*
 * Toggles one row's details section and swaps the button text between See More... and See Less....
 * It keeps only the holder and drops the adapter argument.
 */
package app.adapter;

import android.view.View;

public class AepsSeeMoreListener implements View.OnClickListener {
    public final AepsReportAdapter.AepsReportViewHolder holder;

    public AepsSeeMoreListener(AepsReportAdapter adapter, AepsReportAdapter.AepsReportViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the click shows
        // the section.
        if (holder.detailsLayout.getVisibility() == View.VISIBLE) {
            holder.detailsLayout.setVisibility(View.GONE);
            holder.seeMoreButton.setText("See More...");
        } else {
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.seeMoreButton.setText("See Less...");
        }
    }
}
