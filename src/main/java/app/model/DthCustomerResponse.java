package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper whose "data" object maps to DthCustomerInfo, not BillFetchInfo.
 */
public class DthCustomerResponse {

    /**
     * A missing "data" leaves data null whatever success holds.
     */
    @SerializedName("data")
    public DthCustomerInfo data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
