package app.report.listeners;

import in.ind.bharatpays.activity.report.ElectricityReportActivity;

/**
 * Fixed policy: both values are 50000, and errors never change it.
 */
public class ElectricityRetryPolicy implements c.a.b.r {

    public final ElectricityReportActivity activity;

    public ElectricityRetryPolicy(ElectricityReportActivity activity) {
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
