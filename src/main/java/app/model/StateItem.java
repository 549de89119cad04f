/*
 * Gson model of one state entry in RegistrationFormResponse: id and name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class StateItem {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
