/*
 * When the bell view is clicked, opens the notification screen through the dashboard activity's
 * openScreen.
 */
package app.dashboard.api;

import android.view.View;

import in.ind.bharatpays.activity.dashboard.MainActivity;
import in.ind.bharatpays.activity.dashboard.NotificationActivity;

/**
 * The bell: opens the notifications.
 */
public class NotificationClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public NotificationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openScreen(NotificationActivity.class);
    }
}
