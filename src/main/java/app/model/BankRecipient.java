/*
 * Gson model of a to_bank entry in BankTransferData: name, id and account number.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankRecipient {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
    @SerializedName("ac_no")
    public String acNo;
}
