/*
 * Gson model of one rechargeData entry in ServiceDataResponse, combining operator and service
 * identifiers with commission settings and timestamps.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RechargePlan {

    @SerializedName("id")
    public String id;
    @SerializedName("package_id")
    public String packageId;
    /**
     * Operator data arrives under three separate keys: api_opr_id, opr_id and the opr_name label.
     */
    @SerializedName("api_opr_id")
    public String apiOprId;
    @SerializedName("super_admin")
    public String superAdmin;
    /**
     * commission, remove, flat, surcharge and retailer_commission are all Strings, so any numeric
     * use needs parsing by the caller.
     */
    @SerializedName("commission")
    public String commission;
    @SerializedName("remove")
    public String remove;
    @SerializedName("flat")
    public String flat;
    @SerializedName("surcharge")
    public String surcharge;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("retailer_commission")
    public String retailerCommission;
    @SerializedName("opr_id")
    public String oprId;
    @SerializedName("opr_name")
    public String oprName;
    @SerializedName("service_type_id")
    public String serviceTypeId;
    @SerializedName("service_name")
    public String serviceName;
}
