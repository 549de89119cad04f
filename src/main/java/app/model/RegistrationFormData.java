package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a saved PSA registration, under the keys the registration form posts; status is
 * "", pending, rejected or approved, and psa_id is set once approved.
 */
public class RegistrationFormData {

    /**
     * State and district hold ids, read from state_id and district_id, not names.
     */
    @SerializedName("state_id")
    public String state;
    @SerializedName("district_id")
    public String district;
    @SerializedName("name")
    public String name;
    /**
     * The key here is shop_name; KycDetails reads business_name instead.
     */
    @SerializedName("shop_name")
    public String businessName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("email")
    public String email;
    @SerializedName("dob")
    public String dob;
    @SerializedName("address")
    public String address;
    @SerializedName("pincode")
    public String pincode;
    @SerializedName("pan_no")
    public String pan;
    @SerializedName("aadhar_no")
    public String aadhar;
    @SerializedName("status")
    public String status;
    @SerializedName("psa_id")
    public String psaId;
}
