/*
 * On a failed district request, only ends the progress through endProgress; no message is shown
 * and the district list is left as it was.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

public class DistrictErrorListener implements com.android.volley.Response.ErrorListener {
    public final ApplicationForPanActivity activity;

    public DistrictErrorListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
        ApplicationForPanActivity.endProgress(activity);
    }
}
