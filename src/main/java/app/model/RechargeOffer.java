package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one offer; "rs" is an amount kept as a string.
 */
public class RechargeOffer {

    @SerializedName("rs")
    public String rs;
    @SerializedName("desc")
    public String desc;
}
