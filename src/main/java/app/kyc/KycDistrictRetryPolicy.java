package app.kyc;

import c.a.b.u;

import in.ind.bharatpays.activity.kyc.KycActivity;

/**
 * Retry policy for the district request. Both int getters return the fixed value 50000, and the
 * error callback is ignored.
 */
public class KycDistrictRetryPolicy implements c.a.b.r {
        public final KycActivity activity;

        public KycDistrictRetryPolicy(KycActivity activity) {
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
