/*
 * Gson model pairing a total_account count with a user_bank list of SettlementBankAccount.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBankInfo {

    /**
     * Integer, so it stays null when absent.
     */
    @SerializedName("total_account")
    public Integer totalAccount;
    @SerializedName("user_bank")
    public List<SettlementBankAccount> userBank = null;
}
