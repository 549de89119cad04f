package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one of the agent's settlement bank accounts, with its id and approval status.
 */
public class SettlementBankAccount {

    /**
     * The server's id for this account, read as a string.
     */
    @SerializedName("id")
    public String accountId;
    @SerializedName("name")
    public String name;
    /**
     * The account number comes under the "ac_no" key.
     */
    @SerializedName("ac_no")
    public String accountNumber;
    @SerializedName("account_type")
    public String accountType;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("branch_name")
    public String branchName;
    @SerializedName("ifsc")
    public String ifsc;
    @SerializedName("status")
    public String status;
}
