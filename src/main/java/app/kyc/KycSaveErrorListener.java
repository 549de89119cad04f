/*
 * Error handler for the KYC submit that shows the error text and closes the progress, while the
 * activity stays open.
 */
package app.kyc;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycSaveErrorListener implements com.android.volley.Response.ErrorListener {
        public final KycActivity activity;

        public KycSaveErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // This uses the error's toString rather than getMessage.
            KycActivity.showSaveMessage(activity, "error : " + error);
            activity.dismissProgress();
        }

}
