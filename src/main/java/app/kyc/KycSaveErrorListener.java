package app.kyc;

import c.a.b.u;

import in.ind.bharatpays.activity.kyc.KycActivity;

public class KycSaveErrorListener implements c.a.b.p.a_2 {
        public final KycActivity activity;

        public KycSaveErrorListener(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(u error) {
            // The error object is turned into text by string concatenation, so a null error shows
            // as "error : null".
            KycActivity.showMessageAt(activity, "error : " + error);
            // The progress indicator is closed here, because a failed save never reaches the
            // success listener.
            activity.dismissProgress();
        }

}
