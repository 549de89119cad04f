package app.dashboard.api;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.NotificationActivity;

/**
 * Reports a failed notification request as a toast with the error text, then always dismisses the
 * progress indicator and hides the Load more progress bar.
 */
public class NotificationErrorListener implements Response.ErrorListener {
    public final NotificationActivity activity;

    public NotificationErrorListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("error : " + error.getMessage());
        activity.dismissProgress();
        activity.progressBar.setVisibility(View.GONE);
    }
}
