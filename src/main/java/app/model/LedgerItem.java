/*
 * Gson model of one entry in LedgerListResponse's data list: timestamp, amount, type, balance,
 * transaction type and order id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class LedgerItem {

    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("amount")
    public String amount;
    @SerializedName("type")
    public String type;
    @SerializedName("balance")
    public String balance;
    @SerializedName("txn_type")
    public String txnType;
    @SerializedName("order_id")
    public String orderId;
}
