/*
 * Gson model of one entry in DueListResponse's data list, pairing a customer's amount and due date
 * with status, remark, operator and dispute fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class DueItem {

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    /**
     * Amount and dates are Strings; Gson stores a JSON number here as its text.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("due_date")
    public String dueDate;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public String status;
    @SerializedName("remark")
    public String remark;
    @SerializedName("operator")
    public String operator;
    @SerializedName("dispute_status")
    public String disputeStatus;
}
