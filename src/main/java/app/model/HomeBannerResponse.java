/*
 * Gson response holding two lists: banner entries under banner and BankAccount entries under data.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBannerResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("banner")
    public List<BannerItem> banner = null;
    /**
     * Either list may be null independently of the other.
     */
    @SerializedName("data")
    public List<BankAccount> data = null;
}
