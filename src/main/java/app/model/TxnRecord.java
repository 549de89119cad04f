/*
 * Gson model of one entry in RecordListResponse's data list, with ids for the order, transaction
 * and operator transaction, plus mobile, amount, status and timestamps.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class TxnRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("txn_id")
    public String txnId;
    @SerializedName("opr_txn_id")
    public String oprTxnId;
    @SerializedName("commission_id")
    public String commissionId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("amount")
    public String amount;
    /**
     * status and status_type are separate keys with their own fields, as are error_code and
     * remark.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("status_type")
    public String statusType;
    @SerializedName("error_code")
    public String errorCode;
    @SerializedName("remark")
    public String remark;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * Every field is a String, including ids and amounts; a JSON number here is kept as its text.
     */
    @SerializedName("opr_name")
    public String oprName;
    @SerializedName("dispute_status")
    public String disputeStatus;
}
