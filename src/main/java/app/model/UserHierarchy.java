package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Three nested users; any missing key leaves that member null.
 */
public class UserHierarchy {

    @SerializedName("admin")
    public MobileNameRequest admin;
    @SerializedName("md")
    public MdUser md;
    @SerializedName("distributor")
    public MdUser distributor;
}
