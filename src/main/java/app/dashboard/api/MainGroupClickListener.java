/*
 * Maps a drawer group's index to an action: show the pager's first page, open a screen, show a
 * notice, open the app's store page, or log out. Returning true consumes the click so the group
 * does not expand. Only History (7) returns false, which lets the list expand it to the children
 * that MainChildClickListener handles.
 */
package app.dashboard.api;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;

import in.ind.bharatpays.activity.auth.LoginActivity;
import in.ind.bharatpays.activity.dashboard.ContactUsActivity;
import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.dashboard.ProfileActivity;
import in.ind.bharatpays.activity.dashboard.SettlementBankDetailsActivity;
import in.ind.bharatpays.activity.fundtransfer.FundTransferActivity;
import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.activity.report.CommisionActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Opens the screen of a drawer group, by the group's index in MainActivity's menu.
 */
public class MainGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final MainActivity activity;

    public MainGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        switch (groupPosition) {
            case 0:
                // viewPager is static on MainActivity. Page 0 is shown and the drawer closed,
                // since no new screen covers it.
                MainActivity.viewPager.setCurrentItem(0);
                activity.closeDrawer();
                break;
            case 1:
                activity.openScreen(ProfileActivity.class);
                break;
            case 2:
                activity.openScreen(KycActivity.class);
                break;
            case 3:
                activity.openScreen(SettlementBankDetailsActivity.class);
                break;
            case 4:
            // Groups 4 and 10 only show a notice.
            case 10:
                activity.showToast("Comming soon...");
                break;
            case 5:
                activity.openScreen(FundTransferActivity.class);
                break;
            case 6:
                activity.openScreen(CommisionActivity.class);
                break;
            case 7:
                // History expands to its children.
                return false;
            case 8:
                activity.openScreen(ContactUsActivity.class);
                break;
            case 9:
                // ACTION_VIEW on the store's details URL for this app's package name; the system
                // picks the app that opens it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                break;
            case 11:
                // The session is cleared before login opens, and finish removes the dashboard so
                // Back does not return to it.
                AppUtils.clearSession(activity);
                activity.openScreen(LoginActivity.class);
                activity.finish();
                break;
        }
        // Indexes not listed, such as 12, do nothing but still consume the click.
        return true;
    }
}
