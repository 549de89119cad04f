/*
 * Gson response with OperatorItem entries under the operator key, shaped like
 * OperatorLookupResponse.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperatorsResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    @SerializedName("operator")
    public List<OperatorItem> operator = null;
}
