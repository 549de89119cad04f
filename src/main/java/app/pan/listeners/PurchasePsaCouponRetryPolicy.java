package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

/**
 * Fixed-timeout retry policy for the PSA coupon screen; it returns the same values as the other
 * coupon policies.
 */
public class PurchasePsaCouponRetryPolicy implements c.a.b.r {
    public final PurchasePsaCouponActivity activity;

    public PurchasePsaCouponRetryPolicy(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public int c() {
        return 50000;
    }

    @Override
    public int a() {
        return 50000;
    }

    /**
     * Empty, so an error never ends the retries from here.
     */
    @Override
    public void b(c.a.b.u error) {
    }
}
