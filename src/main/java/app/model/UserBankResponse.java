/*
 * Gson response wrapper whose data key maps to one UserBankInfo.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserBankResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public UserBankInfo data;
}
