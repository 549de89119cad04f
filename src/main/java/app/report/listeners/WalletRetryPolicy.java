package app.report.listeners;

import in.ind.bharatpays.activity.report.WalletReportActivity;

/**
 * Fixed policy: both values are 50000, and nothing changes after an error.
 */
public class WalletRetryPolicy implements c.a.b.r {

    public final WalletReportActivity activity;

    public WalletRetryPolicy(WalletReportActivity activity) {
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
