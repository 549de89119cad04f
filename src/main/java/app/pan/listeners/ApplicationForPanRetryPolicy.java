package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.ApplicationForPanActivity;

/**
 * Retry policy that gives the PAN state request a 50000 ms timeout.
 */
public class ApplicationForPanRetryPolicy implements c.a.b.r {
    public final ApplicationForPanActivity activity;

    public ApplicationForPanRetryPolicy(ApplicationForPanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return 50000;
    }

    /**
     * Empty, so a failed attempt leaves the timeout unchanged.
     */
    @Override
    public void b(c.a.b.u volleyError) {
    }

    @Override
    public int c() {
        return 50000;
    }
}
