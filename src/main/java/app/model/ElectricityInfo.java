/*
 * Gson model read from LoginResponse's electricity key; it mirrors DthInfo's alternate keys but
 * holds OperatorItem entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ElectricityInfo {

    @SerializedName(value = "success", alternate = {"status"})
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * Filled from ele_operator or the plain operator key; with both present, the later one wins.
     */
    @SerializedName(value = "ele_operator", alternate = {"operator"})
    public List<OperatorItem> operator = null;
}
