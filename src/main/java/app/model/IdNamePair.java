/*
 * Gson model of an id and name, used for both district lists.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class IdNamePair {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
