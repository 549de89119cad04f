package app.pan.listeners;

import helper.session.SessionUtils;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchase request that sends the session token and the number of coupons to buy.
 */
public class PurchasePsaCouponRequest extends c.a.b.w.h_2 {
    public final PurchasePsaCouponActivity activity;

    public PurchasePsaCouponRequest(PurchasePsaCouponActivity activity, int method, String url, c.a.b.p.b_2 listener, c.a.b.p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> s() {
        Map<String, String> params = new HashMap<>();
        String token = SessionUtils.getToken(activity.context);
        params.put("token", token);
        // The coupon count is sent exactly as the spinner text reads, with no parsing, so any text
        // shown there goes to the server unchanged.
        String coupon = activity.couponCountSpinner.getText().toString();
        params.put("coupon", coupon);
        return params;
    }
}
