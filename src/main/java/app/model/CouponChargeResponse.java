/*
 * Gson response wrapper whose data key maps to a single CouponCharge, with success and message
 * strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CouponChargeResponse {

    @SerializedName("data")
    public CouponCharge data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
