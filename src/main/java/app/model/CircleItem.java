/*
 * Gson model of one circle entry in PrepaidInfo: name and id.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class CircleItem {

    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
}
