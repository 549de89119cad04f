package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * On a failed district request, shows the error, closes the progress and leaves the screen.
 */
public class ApplicationForPanFailureListener implements c.a.b.p.a_2 {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanFailureListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {
        ApplicationForPanActivity.showDistrictError(activity, c.a.a.a.a_2.j("error : ")
                .append(volleyError.getMessage()).toString());
        activity.dismissProgress();
        activity.finish();
    }
}
