package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response wrapper around the admin's UPI accounts.
 */
public class UpiAccountsResponse {
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * The list comes under "data" but is named accounts here; it is null if the key is missing.
     */
    @SerializedName("data")
    public List<UpiAccount> accounts = null;
}
