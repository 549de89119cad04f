/*
 * Gson model of one aepsData entry in ServiceDataResponse: min, max and retailer values, all kept
 * as strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class AepsLimit {

    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    @SerializedName("retailer")
    public String retailer;
}
