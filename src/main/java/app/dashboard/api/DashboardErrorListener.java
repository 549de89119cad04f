/*
 * Reports a failed main-screen request as a toast prefixed with "error : ", then dismisses the
 * progress indicator. A null error message shows as "error : null" through string concatenation.
 */
package app.dashboard.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.dashboard.MainActivity;

public class DashboardErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public DashboardErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("error : " + error.getMessage());
        activity.dismissProgress();
    }
}
