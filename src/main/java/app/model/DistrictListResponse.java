/*
 * Gson response wrapper whose data key is a list of IdNamePair, left null when that key is
 * missing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictListResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<IdNamePair> data = null;
}
