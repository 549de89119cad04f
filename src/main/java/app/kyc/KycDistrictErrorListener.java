package app.kyc;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycDistrictErrorListener implements com.android.volley.Response.ErrorListener {
        public final KycActivity activity;

        public KycDistrictErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // A failed district load only closes the progress, and no error message is shown.
            KycActivity.dismissProgressOnDistrictError(activity);
        }

}
