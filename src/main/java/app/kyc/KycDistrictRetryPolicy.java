package app.kyc;

import com.android.volley.VolleyError;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Retry policy for the district request. Both int getters return the fixed value 50000, and the
 * error callback throws the error back, so it is not retried.
 */
public class KycDistrictRetryPolicy implements com.android.volley.RetryPolicy {
        public final KycActivity activity;

        public KycDistrictRetryPolicy(KycActivity activity) {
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
