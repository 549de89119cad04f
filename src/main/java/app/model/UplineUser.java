/*
 * Gson model of name and mobile number, used for UserHierarchy's md and distributor keys.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UplineUser {

    @SerializedName("mobile_no")
    public String mobileNo;
    @SerializedName("name")
    public String name;
}
