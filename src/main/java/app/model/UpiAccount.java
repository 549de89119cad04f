/*
 * Gson model of a UPI entry: id, upi_id and name strings.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UpiAccount {

    @SerializedName("id")
    public String id;
    @SerializedName("upi_id")
    public String upiId;
    @SerializedName("name")
    public String name;
}
