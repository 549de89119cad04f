/*
 * Gson model of one settlementData entry: a min–max range with imps and nr values as strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class SettlementSlab {

    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    @SerializedName("imps")
    public String imps;
    @SerializedName("nr")
    public String nr;
}
