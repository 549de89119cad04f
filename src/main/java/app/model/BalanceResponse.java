/*
 * Gson response wrapper whose data key maps to a single WalletBalance, beside success and message
 * strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BalanceResponse {

    @SerializedName("data")
    public WalletBalance data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
