package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper whose "data" is a single BillFetchInfo.
 */
public class BillFetchResponse {

    @SerializedName("data")
    public BillFetchInfo data;
    /**
     * A string, so success is compared as text such as "1", not as a boolean or number.
     */
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
