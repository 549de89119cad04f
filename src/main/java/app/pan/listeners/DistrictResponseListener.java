/*
 * Parses the district reply into a DistrictListResponse with AppUtils.fromJson and, on success,
 * hands it to populateDistricts.
 */
package app.pan.listeners;

import app.model.DistrictListResponse;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;
import in.ind.bharatpays.util.AppUtils;

/**
 * Fills the district list when the status is "1", then always hides the loader.
 */
public class DistrictResponseListener implements com.android.volley.Response.Listener<String> {
    public final ApplicationForPanActivity activity;

    public DistrictResponseListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        DistrictListResponse responsePojo = AppUtils.fromJson(response, DistrictListResponse.class);
        String status = responsePojo.success;
        // Any other status, including "0", leaves the current district list in place, and the
        // reply's message is not shown.
        if (status.equals("1")) {
            ApplicationForPanActivity.populateDistricts(activity, responsePojo);
        }
        ApplicationForPanActivity.stopProgress(activity);
    }
}
