package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Stand-in for the payment gateway's checkout (a billing service that can't be had here). It
 * answers unpaid: the activity's PaymentResultListener hears that the payment was cancelled. Only
 * a test's own call to payNext() makes the next checkout answer paid; the payment is then kept
 * under its id in payments, where the gateway's records can be asked for it until it is credited.
 */
public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    /**
     * The payments taken and not yet credited, by payment id: the options their checkout was
     * opened with.
     */
    public static final Map<String, JSONObject> payments = new ConcurrentHashMap<>();

    private static boolean payNext;

    /** For tests only: the next checkout opened is paid. */
    public static void payNext() {
        payNext = true;
    }

    /** For tests only, as each starts: no checkout is paid until the test calls payNext(). */
    public static void reset() {
        payNext = false;
    }

    /**
     * No checkout screen is shown and the options are not checked, so only payNext() decides the
     * answer.
     */
    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final boolean paid = payNext;
        payNext = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                String paymentId = "pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
                payments.put(paymentId, options);
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment processing cancelled by user");
            }
        });
    }
}
