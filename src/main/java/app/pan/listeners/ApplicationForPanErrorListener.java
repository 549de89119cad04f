package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * Shows the whole error object's text, then closes the progress dialog.
 */
public class ApplicationForPanErrorListener implements c.a.b.p.a_2 {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanErrorListener(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.b.u volleyError) {
        ApplicationForPanActivity.showSaveError(activity, "error : " + volleyError);
        activity.dismissProgress();
    }
}
