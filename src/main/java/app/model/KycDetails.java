/*
 * Gson fills these fields from the server's details object, and each @SerializedName maps a
 * snake_case JSON key onto a Java field. Every value is a String, ids and numbers included.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an agent's KYC details; the four image fields are URLs. status is "",
 * "pending", "approved" or "rejected".
 */
public class KycDetails {
    /**
     * The state and district arrive as ids, not names.
     */
    @SerializedName("state_id")
    public String stateId;
    @SerializedName("district_id")
    public String districtId;
    @SerializedName("name")
    public String name;
    @SerializedName("business_name")
    public String businessName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("email")
    public String email;
    @SerializedName("gender")
    public String gender;
    @SerializedName("dob")
    public String dob;
    @SerializedName("city")
    public String city;
    @SerializedName("address")
    public String address;
    /**
     * From here on the Java names differ from the JSON keys (pincode, gst_no, pan_no, aadhar_no,
     * photo and so on), so a renamed field must keep its annotation.
     */
    @SerializedName("pincode")
    public String pinCode;
    @SerializedName("gst_no")
    public String gst;
    @SerializedName("pan_no")
    public String pan;
    @SerializedName("aadhar_no")
    public String aadhar;
    @SerializedName("photo")
    public String profileUrl;
    @SerializedName("pan_photo")
    public String panUrl;
    @SerializedName("aadhar_front")
    public String frontUrl;
    @SerializedName("aadhar_back")
    public String backUrl;
    @SerializedName("status")
    public String status;
}
