/*
 * Gson response carrying a trade balance, separate offline and online status strings, and a data
 * list of BankAccountBrief accounts.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundTransferOptions {

    @SerializedName("trade_balance")
    public String tradeBalance;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("offline_status")
    public String offlineStatus;
    @SerializedName("online_status")
    public String onlineStatus;
    /**
     * Stays null, not empty, when data is missing from the JSON.
     */
    @SerializedName("data")
    public List<BankAccountBrief> data = null;
}
