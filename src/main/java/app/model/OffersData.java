package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the data block of an offer answer.
 */
public class OffersData {

    /**
     * Null, not an empty list, when the "offers" key is missing.
     */
    @SerializedName("offers")
    public List<RechargeOffer> offers = null;
}
