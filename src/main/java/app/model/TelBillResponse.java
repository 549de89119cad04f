package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper whose "data" is a single TelRecord.
 */
public class TelBillResponse {

    @SerializedName("data")
    public TelRecord data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
