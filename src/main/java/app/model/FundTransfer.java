/*
 * Gson model of one entry in FundTransferList's data list: account number, transaction type,
 * amount and two status fields, plus utr, type and timestamp.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class FundTransfer {

    @SerializedName("ac_no")
    public String acNo;
    @SerializedName("txn_type")
    public String txnType;
    @SerializedName("amount")
    public String amount;
    @SerializedName("parent_remark")
    public String parentRemark;
    /**
     * status and bank_status are distinct keys held in separate fields; keep both annotations as
     * they are.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("bank_status")
    public String bankStatus;
    @SerializedName("utr")
    public String utr;
    @SerializedName("type")
    public String type;
    @SerializedName("created_at")
    public String createdAt;
}
