package app.kyc;

import app.model.KycResponse;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycStateListener implements com.android.volley.Response.Listener {
        public final KycActivity activity;

        public KycStateListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Object o) {

            KycResponse kycResponse = (KycResponse) c.a.a.a.a_2.A((String) o, KycResponse.class);
            // The success flag is compared as the string "1", so a null success field throws here.
            if (kycResponse.success.equals("1")) {
                KycActivity.fillProfile(activity, kycResponse);
            }
            // The view is refreshed whether or not the profile was filled.
            KycActivity.refreshView(activity);

        }

}
