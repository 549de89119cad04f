/*
 * Gson model read from LoginResponse's aeps_data key; besides agent id, mobile and email it
 * carries its own success and message strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AgentProfile {

    @SerializedName("agent_id")
    public String agentId;
    @SerializedName("mobile_no")
    public String mobileNo;
    @SerializedName("email")
    public String email;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
