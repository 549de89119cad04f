package app.kyc;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Retry policy for the KYC submit. Both int getters return the same fixed 50000, and the error
 * callback throws the error back, so it is not retried.
 */
public class KycSubmitRetryPolicy implements com.android.volley.RetryPolicy {
        public final KycActivity activity;

        public KycSubmitRetryPolicy(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCurrentRetryCount() {
            return 50000;
        }

        @Override
        public int getCurrentTimeout() {
            return 50000;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            throw error;
        }
    }
