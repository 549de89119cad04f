package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response wrapper of the state list; "success" is kept as a string, not a boolean.
 */
public class StateListResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * Null, not an empty list, when the reply has no "data" key.
     */
    @SerializedName("data")
    public List<StateItem> data = null;
}
