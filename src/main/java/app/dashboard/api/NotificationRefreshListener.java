/*
 * Passes the pull-down gesture to the static NotificationActivity.reloadNotifications with the
 * held activity, so the reload itself is done by the activity and not by this listener.
 */
package app.dashboard.api;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;

/**
 * Swipe-to-refresh callback for the notification screen: a swipe reloads today's notices.
 */
public class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;

    public NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NotificationActivity.reloadNotifications(activity);
    }
}
