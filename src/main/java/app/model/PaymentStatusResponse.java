package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the payment gateway settings: "status" is the success flag ("1"),
 * "razorpay_status" says whether the gateway is ENABLE or DISABLE.
 */
public class PaymentStatusResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("razorpay_status")
    public String razorpayStatus;
    /**
     * This limit is a string while usedAmount is an Integer, so the limit must be parsed before
     * the two are compared.
     */
    @SerializedName("transaction_limit")
    public String transactionLimit;
    @SerializedName("used_amount")
    public Integer usedAmount;
}
