package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the wallet report reply.
 */
public class WalletReportResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * The ledger rows; null rather than empty if "data" is missing.
     */
    @SerializedName("data")
    public List<Transaction> data = null;
}
