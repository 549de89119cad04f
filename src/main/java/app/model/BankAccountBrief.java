/*
 * Gson model of an account entry in FundTransferOptions' data list: id, account number and name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankAccountBrief {

    @SerializedName("id")
    public String id;
    @SerializedName("ac_no")
    public String acNo;
    @SerializedName("name")
    public String name;
}
