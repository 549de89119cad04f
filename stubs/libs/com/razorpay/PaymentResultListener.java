package com.razorpay;

/**
 * Stand-in for the payment gateway's result callback (see Checkout).
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
