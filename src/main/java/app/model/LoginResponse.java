/*
 * Gson model bundling a token, name and email with nested AgentProfile, PrepaidInfo, DthInfo and
 * ElectricityInfo objects and a bank list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    @SerializedName("token")
    public String token;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * Each nested model stays null when its key is absent, so check it before use.
     */
    @SerializedName("aeps_data")
    public AgentProfile aepsData;
    @SerializedName("prepaid")
    public PrepaidInfo prepaid;
    @SerializedName("dth")
    public DthInfo dth;
    @SerializedName("electricity")
    public ElectricityInfo electricity;
    @SerializedName("bank_list")
    public List<BankItem> bankList = null;
}
