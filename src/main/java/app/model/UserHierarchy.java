/*
 * Gson model of three nested users: admin as AdminUser, md and distributor as UplineUser.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserHierarchy {

    @SerializedName("admin")
    public AdminUser admin;
    @SerializedName("md")
    public UplineUser md;
    @SerializedName("distributor")
    public UplineUser distributor;
}
