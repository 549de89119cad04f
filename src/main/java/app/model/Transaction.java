package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one wallet ledger row: "type" is C (credit) or D (debit), "txn_type" says what
 * moved the money, balance is the wallet's balance after it.
 */
public class Transaction {

    @SerializedName("created_at")
    public String date;
    /**
     * Amount and balance arrive as strings and must be parsed before any arithmetic.
     */
    @SerializedName("amount")
    public String amount;
    /**
     * The "C" or "D" flag lands here.
     */
    @SerializedName("type")
    public String creditDebit;
    @SerializedName("balance")
    public String balance;
    @SerializedName("txn_type")
    public String txnType;
    @SerializedName("order_id")
    public String orderId;
}
