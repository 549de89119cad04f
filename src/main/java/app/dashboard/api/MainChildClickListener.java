/*
 * Maps a child's index in the drawer's expandable list to a report screen, which the activity then
 * opens. Index 0 is the wallet report, 1 the trade wallet, 2 AEPS and 3 fund transfer.
 */
package app.dashboard.api;

import android.view.View;
import android.widget.ExpandableListView;

import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.report.AepsReportActivity;
import in.ind.bharatpays.activity.report.FundTxnReportActivity;
import in.ind.bharatpays.activity.report.TradeReportActivity;
import in.ind.bharatpays.activity.report.WalletReportActivity;

/**
 * Opens the report of a History child: wallet, trade wallet, AEPS or fund transfer.
 */
public class MainChildClickListener implements ExpandableListView.OnChildClickListener {

    public final MainActivity activity;

    public MainChildClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only the child index is checked, not groupPosition. An index above 3 opens nothing.
        switch (childPosition) {
            case 0:
                activity.openScreen(WalletReportActivity.class);
                break;
            case 1:
                activity.openScreen(TradeReportActivity.class);
                break;
            case 2:
                activity.openScreen(AepsReportActivity.class);
                break;
            case 3:
                activity.openScreen(FundTxnReportActivity.class);
                break;
        }
        // true marks the click as handled for every child, whether a screen opened or not.
        return true;
    }
}
