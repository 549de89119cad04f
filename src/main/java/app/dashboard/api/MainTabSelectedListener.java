/*
 * Moves MainActivity's static view pager to the page whose index equals the chosen tab's position.
 * Unselect and reselect do nothing.
 */
package app.dashboard.api;

import com.google.android.material.tabs.TabLayout;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * Shows the page of the chosen tab.
 */
public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final MainActivity activity;

    public MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 2 shows page 2, so tabs and pages must stay in the same order.
        MainActivity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
