/*
 * Handles the notification list reply by parsing it into NoticeListResponse and branching on its
 * success flag. On "0" it shows the server message and sets the empty-state views. On "1" it hands
 * the notices to NotificationActivity.onNotificationsLoaded. For every flag value, including ones
 * that match neither branch, it then dismisses the progress indicator.
 */
package app.dashboard.api;

import android.view.View;

import com.android.volley.Response;

import app.model.NoticeListResponse;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;
import in.ind.bharatpays.util.AppUtils;

public class NotificationResponseListener implements Response.Listener<String> {

    public final NotificationActivity activity;

    public NotificationResponseListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        NoticeListResponse noticeListResponse;
        noticeListResponse = AppUtils.fromJson(response,NoticeListResponse.class);
        String status = noticeListResponse.success;
        String message = noticeListResponse.message;

        if (status.equals("0")) {

            activity.showToast(message);
            // On the first page (page 0), an empty reply shows the no-notification text and a Load
            // more button. On later pages the no-notification text is hidden instead.
            if (activity.page == 0) {
                activity.loadMoreButton.setText("Load more");
                activity.loadMoreButton.setVisibility(View.VISIBLE);
                activity.noNotificationText.setVisibility(View.VISIBLE);
            }else{
                activity.noNotificationText.setVisibility(View.GONE);
            }
            activity.progressBar.setVisibility(View.GONE);
        }

        if (status.equals("1")) {

            NotificationActivity.onNotificationsLoaded(activity, noticeListResponse.data);
        }

        activity.dismissProgress();
    }
}
