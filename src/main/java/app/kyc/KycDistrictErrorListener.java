package app.kyc;

import c.a.b.u;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycDistrictErrorListener implements c.a.b.p.a_2 {
        public final KycActivity activity;

        public KycDistrictErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(u error) {
            // A failed district load only triggers the refresh, and no error message is shown.
            KycActivity.refreshPhoto(activity);
        }

}
