package app.kyc;

import c.a.b.u;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Retry policy for a KYC request. Both int getters return the same fixed 50000, and the error
 * callback does nothing.
 */
public class KycRetryPolicy implements c.a.b.r {
        public final KycActivity activity;

        public KycRetryPolicy(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public int c() {
            return 50000;
        }

        @Override
        public int a() {
            return 50000;
        }

        @Override
        public void b(u error) {
        }
    }
