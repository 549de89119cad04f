/*
 * Gson model read from LoginResponse's dth key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthInfo {

    /**
     * Filled from either success or status; if both appear, Gson keeps whichever comes last.
     */
    @SerializedName(value = "success", alternate = {"status"})
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * Accepts dth_operator or the plain operator key.
     */
    @SerializedName(value = "dth_operator", alternate = {"operator"})
    public List<DthOperator> operator = null;
}
