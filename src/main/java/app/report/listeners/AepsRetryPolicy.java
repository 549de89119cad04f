package app.report.listeners;

import in.ind.bharatpays.activity.report.AepsReportActivity;

/**
 * Fixed policy: both values are 50000, and an error changes nothing.
 */
public class AepsRetryPolicy implements c.a.b.r {

    public final AepsReportActivity activity;

    public AepsRetryPolicy(AepsReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return 50000;
    }

    @Override
    public int c() {
        return 50000;
    }

    @Override
    public void b(c.a.b.u error) {

    }
}
