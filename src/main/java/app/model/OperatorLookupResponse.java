/*
 * Gson response whose list sits under operator, not data; same shape as OperatorsResponse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorLookupResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("operator")
    public List<OperatorItem> operator = null;
}
