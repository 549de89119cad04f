/*
 * Gson model of one entry in DthInfo's operator list: id and name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class DthOperator {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
