/*
 * Gson model of balance and trade_balance, read from BalanceResponse's data.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class WalletBalance {

    @SerializedName("balance")
    public String balance;
    @SerializedName("trade_balance")
    public String tradeBalance;
}
