/*
 * Gson model of a from_bank entry in BankTransferData, holding id and name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankRef {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
