/*
 * Gson response wrapper whose data key maps to one UserHierarchy object.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("data")
    public UserHierarchy data;
    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
}
