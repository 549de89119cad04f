/*
 * Gson response whose data is an AgentDetails record, plus success, message and a
 * registration_fees string.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @SerializedName("data")
    public AgentDetails data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("registration_fees")
    public String registrationFees;
}
