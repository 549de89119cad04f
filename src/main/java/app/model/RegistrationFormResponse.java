/*
 * Gson response bundling a registration charge, a RegistrationFormData object and state and
 * district lists.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationFormResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("registration_charge")
    public String registrationCharge;
    /**
     * RegistrationFormData, like the lists, stays null if its key is missing.
     */
    @SerializedName("data")
    public RegistrationFormData data;
    @SerializedName("state")
    public List<StateItem> state = null;
    @SerializedName("district")
    public List<IdNamePair> district = null;
}
