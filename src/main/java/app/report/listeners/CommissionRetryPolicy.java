package app.report.listeners;

import in.ind.bharatpays.activity.report.CommisionActivity;

/**
 * Fixed policy: both values are 50000, and nothing changes after an error.
 */
public class CommissionRetryPolicy implements c.a.b.r {

    public final CommisionActivity activity;

    public CommissionRetryPolicy(CommisionActivity activity) {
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
