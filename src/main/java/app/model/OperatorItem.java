/*
 * Gson model of an operator id and name, shared by several operator lists.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class OperatorItem {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
