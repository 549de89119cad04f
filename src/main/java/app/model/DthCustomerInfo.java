package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike BillFetchInfo, records here are MonthlyRechargeRecord and there is no due status.
 */
public class DthCustomerInfo {

    @SerializedName("tel")
    public String tel;
    @SerializedName("operator")
    public String operator;
    /**
     * Integer, so an absent status stays null rather than becoming 0.
     */
    @SerializedName("status")
    public Integer status;
    @SerializedName("records")
    public List<MonthlyRechargeRecord> records = null;
}
