/*
 * Success handler for the KYC details fetch: it parses the JSON body into a KycResponse and fills
 * the profile form only when success is "1".
 */
package app.kyc;

import app.model.KycResponse;

import in.ind.bharatpays.activity.kyc.KycActivity;
import in.ind.bharatpays.util.AppUtils;

public class KycDetailsListener implements com.android.volley.Response.Listener<String> {
        public final KycActivity activity;

        public KycDetailsListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response) {

            KycResponse kycResponse = AppUtils.fromJson(response, KycResponse.class);
            // Any value other than "1" leaves the form as it was, with no message shown.
            if (kycResponse.success.equals("1")) {
                KycActivity.fillProfile(activity, kycResponse);
            }
            // The progress is closed whether or not the profile was filled.
            KycActivity.dismissProgressOnDetails(activity);

        }

}
