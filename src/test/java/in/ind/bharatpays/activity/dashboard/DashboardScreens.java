package in.ind.bharatpays.activity.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Reaches screens the way the dashboard opens them.
 */
public class DashboardScreens {

    /** Clicks an entry of one of the dashboard's tab pages. */
    public static void clickEntry(MainActivity main, int tab, int id) {
        // tabLayout is static on MainActivity. Idling lets the pager lay out the page before the
        // entry is looked up.
        MainActivity.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(id).performClick();
    }
}
