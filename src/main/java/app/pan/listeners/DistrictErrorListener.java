package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * Any district lookup failure goes straight to this activity call, with no message shown.
 */
public class DistrictErrorListener implements c.a.b.p.a_2 {
    public final ApplicationForPanActivity activity;

    public DistrictErrorListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {
        ApplicationForPanActivity.retrySaveRegistration(activity);
    }
}
