package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper around the KYC form's data.
 */
public class KycResponse {
    /**
     * Kept as a string, not a boolean.
     */
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * Stays null when the reply has no "data" key.
     */
    @SerializedName("data")
    public KycData data;
}
