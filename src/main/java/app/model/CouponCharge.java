/*
 * Gson model of CouponChargeResponse's data: a coupon_charge string and a psa_id string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CouponCharge {

    @SerializedName("coupon_charge")
    public String couponCharge;
    @SerializedName("psa_id")
    public String psaId;
}
