package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * Third retry policy for the PAN screen, again with a 50000 ms timeout.
 */
public class ApplicationForPanRetryPolicy3 implements c.a.b.r {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanRetryPolicy3(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return 50000;
    }

    /**
     * Empty, so a failed attempt changes nothing.
     */
    @Override
    public void b(c.a.b.u volleyError) {
    }

    @Override
    public int c() {
        return 50000;
    }
}
