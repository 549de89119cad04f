/*
 * Gson model of one entry in DthCustomerInfo's records list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class MonthlyRechargeRecord {

    /**
     * JSON keys mix cases (MonthlyRecharge, customerName, lastrechargedate); Gson matches them
     * exactly, so keep each annotation unchanged when renaming fields.
     */
    @SerializedName("MonthlyRecharge")
    public String monthlyRecharge;
    @SerializedName("Balance")
    public String balance;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("status")
    public String status;
    @SerializedName("NextRechargeDate")
    public String nextRechargeDate;
    @SerializedName("lastrechargedate")
    public String lastRechargeDate;
    /**
     * The only Integer field: it stays null when absent, and a non-numeric value fails parsing.
     */
    @SerializedName("lastrechargeamount")
    public Integer lastRechargeAmount;
    @SerializedName("planname")
    public String planName;
    @SerializedName("desc")
    public String desc;
}
