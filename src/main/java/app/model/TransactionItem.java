/*
 * Gson model of one entry in TransactionListResponse: order and merchant ids, transaction type,
 * amount, status, remark, account balance and timestamp.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TransactionItem {

    @SerializedName("order_id")
    public String orderId;
    @SerializedName("txn_type")
    public String txnType;
    @SerializedName("merchant_txn_id")
    public String merchantTxnId;
    @SerializedName("amount")
    public String amount;
    @SerializedName("status")
    public String status;
    @SerializedName("remark")
    public String remark;
    /**
     * Held as String; Gson stores a JSON number here as its text.
     */
    @SerializedName("account_balance")
    public String accountBalance;
    @SerializedName("created_at")
    public String createdAt;
}
