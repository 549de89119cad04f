package app.report.listeners;

import in.ind.bharatpays.activity.report.FundTxnReportActivity;

/**
 * Fixed policy: both values are 50000, and an error never changes it.
 */
public class FundTxnRetryPolicy implements c.a.b.r {

    public final FundTxnReportActivity activity;

    public FundTxnRetryPolicy(FundTxnReportActivity activity) {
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
