/*
 * Handles the coupon purchase reply. Status "1" shows the server's message in a snackbar on the
 * purchase layout, and any other status passes the message to showPurchaseError. The purchase
 * progress is dismissed afterwards.
 */
package app.pan.listeners;

import in.ind.bharatpays.activity.utipan.PurchasePsaCouponActivity;

import org.json.JSONObject;

public class PurchaseCouponResponseListener implements com.android.volley.Response.Listener<String> {
    public final PurchasePsaCouponActivity activity;

    public PurchaseCouponResponseListener(PurchasePsaCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.getString("success");
            String message = jsonResponse.getString("message");
            if (status.equals("1")) {
                activity.showSnackbar(activity.layPurchase, message);
            } else {
                PurchasePsaCouponActivity.showPurchaseError(activity, message);
            }
        } catch (Exception e) {
            // Any failure while reading the reply, such as a missing key, is only logged. The user
            // sees no message, but the progress is still dismissed below.
            e.printStackTrace();
        }
        PurchasePsaCouponActivity.dismissProgressOnPurchase(activity);
    }
}
