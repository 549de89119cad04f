package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike DthCustomerInfo, status fields here are Integer and may be null when absent.
 */
public class BillFetchInfo {

    @SerializedName("tel")
    public String tel;
    @SerializedName("operator")
    public String operator;
    /**
     * Integer, not int, so an absent status stays null. Unboxing it into an int throws.
     */
    @SerializedName("status")
    public Integer status;
    @SerializedName("due_status")
    public Integer dueStatus;
    /**
     * List of BillRecord; stays null, not empty, if "records" is missing.
     */
    @SerializedName("records")
    public List<BillRecord> records = null;
}
