/*
 * Gson response wrapper whose data key is a list of FundTransfer, null if absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FundTransferList {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<FundTransfer> data = null;
}
