/*
 * Gson model of one entry in CouponListResponse's data list; every field, including price, amount,
 * status and timestamp, is kept as a String.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CouponItem {

    @SerializedName("coupon")
    public String coupon;
    @SerializedName("coupon_price")
    public String couponPrice;
    @SerializedName("amount")
    public String amount;
    @SerializedName("status")
    public String status;
    @SerializedName("parent_remark")
    public String parentRemark;
    @SerializedName("created_at")
    public String createdAt;
}
