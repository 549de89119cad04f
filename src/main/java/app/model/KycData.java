package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The states, the districts of the saved state and the saved KYC details.
 */
public class KycData {
    /**
     * Each list is null, not empty, when its key is missing from the reply.
     */
    @SerializedName("states")
    public List<StateItem> states = null;
    @SerializedName("districts")
    public List<IdNamePair> districts = null;
    @SerializedName("details")
    public KycDetails details;
}
