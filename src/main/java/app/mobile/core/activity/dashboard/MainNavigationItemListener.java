package app.mobile.core.activity.dashboard;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import in.ind.bharatpays.activity.dashboard.MainActivity;

/**
 * The navigation view holds no menu of its own (the drawer's list is the menu); a pick closes the
 * drawer.
 */
public class MainNavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public MainNavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.closeDrawer();
        // Returning true marks the item as selected. Every pick, whatever the item, only closes
        // the drawer.
        return true;
    }
}
