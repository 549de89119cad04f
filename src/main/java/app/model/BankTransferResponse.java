/*
 * Gson response wrapper whose data key maps to one BankTransferData object, plus success and
 * message.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankTransferResponse {

    @SerializedName("data")
    public BankTransferData data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
