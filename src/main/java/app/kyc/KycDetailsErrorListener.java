/*
 * Error handler for the KYC details fetch: it shows the Volley message, closes the progress and
 * finishes the activity.
 */
package app.kyc;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycDetailsErrorListener implements com.android.volley.Response.ErrorListener {
        public final KycActivity activity;

        public KycDetailsErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // getMessage() may be null, and string concatenation then yields "error : null".
            KycActivity.showDetailsError(activity, "error : " + error.getMessage());
            activity.dismissProgress();
            activity.finish();
        }

}
