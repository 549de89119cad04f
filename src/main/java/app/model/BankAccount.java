/*
 * Gson model of one bank account from HomeBannerResponse's data list: holder name, bank, branch,
 * account type, account number and IFSC code.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankAccount {

    @SerializedName("name")
    public String name;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("branch_name")
    public String branchName;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("ac_no")
    public String acNo;
    @SerializedName("ifsc")
    public String ifsc;
}
