/*
 * Gson model of the agent record returned as RegistrationResponse's data, carrying identifiers,
 * contact details and three balance figures.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AgentDetails {

    @SerializedName("agent_id")
    public String agentId;
    @SerializedName("mobile_no")
    public String mobileNo;
    @SerializedName("email")
    public String email;
    /**
     * Balances stay Strings, and Gson stores a JSON number here as its text, so any arithmetic
     * needs parsing first.
     */
    @SerializedName("balance")
    public String balance;
    @SerializedName("min_balance")
    public String minBalance;
    @SerializedName("trade_balance")
    public String tradeBalance;
}
