/*
 * Gson model read from LoginResponse's prepaid key: its own success and message plus operator and
 * circle lists, each null when absent.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepaidInfo {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("operator")
    public List<OperatorItem> operator = null;
    @SerializedName("circle")
    public List<CircleItem> circle = null;
}
