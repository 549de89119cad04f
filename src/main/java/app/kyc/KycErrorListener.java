package app.kyc;

import c.a.b.u;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycErrorListener implements c.a.b.p.a_2 {
        public final KycActivity activity;

        public KycErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        /**
         * A failure to load KYC data closes the screen after showing the message and dismissing
         * the progress indicator.
         */
        @Override
        public void a(u error) {
            KycActivity.showMessageFor(activity, "error : " + error.getMessage());
            activity.dismissProgress();
            activity.finish();
        }

}
