/*
 * Success handler for the district list: it parses the JSON into a DistrictListResponse and fills
 * the district choices only when success is "1".
 */
package app.kyc;

import app.model.DistrictListResponse;

import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.util.AppUtils;

public class KycDistrictListener implements com.android.volley.Response.Listener<String> {
        public final KycActivity activity;

        public KycDistrictListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {

            DistrictListResponse districtResponse = AppUtils.fromJson(response, DistrictListResponse.class);
            // If success is anything but "1", the old district choices stay in place.
            if (districtResponse.success.equals("1")) {
                KycActivity.fillDistricts(activity, districtResponse);
            }
            // The progress is closed whether or not districts were filled.
            KycActivity.dismissProgressOnDistricts(activity);

        }

}
