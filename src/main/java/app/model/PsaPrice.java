/*
 * Gson model of one psaData entry: price and retailer_charge strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class PsaPrice {

    @SerializedName("price")
    public String price;
    @SerializedName("retailer_charge")
    public String retailerCharge;
}
