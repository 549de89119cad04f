/*
 * Gson model of one id and name entry in LoginResponse's bank_list.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class BankItem {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
