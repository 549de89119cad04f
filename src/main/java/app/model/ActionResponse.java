package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper around OffersData with string "success" and "message".
 */
public class ActionResponse {

    @SerializedName("data")
    public OffersData data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
