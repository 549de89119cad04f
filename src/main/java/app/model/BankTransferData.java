/*
 * Gson model of BankTransferResponse's data; each of its four lists stays null when its key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankTransferData {

    @SerializedName("from_bank")
    public List<BankRef> fromBank = null;
    @SerializedName("to_bank")
    public List<BankRecipient> toBank = null;
    /**
     * Object elements come out as Gson's default maps, lists, strings or Doubles rather than a
     * model class.
     */
    @SerializedName("bank_data")
    public List<Object> bankData = null;
    @SerializedName("payment_mode")
    public List<String> paymentMode = null;
}
