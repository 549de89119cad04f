/*
 * Gson model of one eleData entry in ServiceDataResponse: min, max and commission strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ElectricityLimit {

    @SerializedName("min")
    public String min;
    @SerializedName("max")
    public String max;
    @SerializedName("commission")
    public String commission;
}
