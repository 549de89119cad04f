/*
 * Gson model of one entry in BillFetchInfo's records list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BillRecord {

    /**
     * Keys such as CustomerName and Billdate are capitalised, and Gson matches them
     * case-sensitively, so keep each annotation unchanged.
     */
    @SerializedName("CustomerName")
    public String customerName;
    @SerializedName("BillNumber")
    public String billNumber;
    @SerializedName("Billdate")
    public String billDate;
    @SerializedName("Billamount")
    public String billAmount;
    @SerializedName("Duedate")
    public String dueDate;
    /**
     * Integer, so a non-numeric value makes Gson fail.
     */
    @SerializedName("status")
    public Integer status;
    @SerializedName("desc")
    public String desc;
}
