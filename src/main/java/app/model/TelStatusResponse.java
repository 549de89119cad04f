package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper whose "data" object maps to TelRecords, not TelRecord.
 */
public class TelStatusResponse {

    @SerializedName("data")
    public TelRecords data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
