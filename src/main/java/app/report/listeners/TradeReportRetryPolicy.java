package app.report.listeners;

import in.ind.bharatpays.activity.report.TradeReportActivity;

/**
 * Retry policy that gives the trade report request a 50000 ms timeout.
 */
public class TradeReportRetryPolicy implements c.a.b.r {
    public final TradeReportActivity activity;

    public TradeReportRetryPolicy(TradeReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return 50000;
    }

    /**
     * Empty, so a failed attempt changes nothing in this policy.
     */
    @Override
    public void b(c.a.b.u volleyError) {
    }

    @Override
    public int c() {
        return 50000;
    }
}
