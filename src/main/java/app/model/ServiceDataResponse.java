/*
 * Gson response carrying five independent lists: recharge plans, AepsLimit, PsaPrice,
 * SettlementSlab and ElectricityLimit entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceDataResponse {

    @SerializedName("success")
    public String success;
    @SerializedName("message")
    public String message;
    /**
     * Each list is null rather than empty when its key is missing, so callers check before
     * iterating.
     */
    @SerializedName("recharge_data")
    public List<RechargePlan> rechargeData = null;
    @SerializedName("aeps_data")
    public List<AepsLimit> aepsData = null;
    @SerializedName("psa_data")
    public List<PsaPrice> psaData = null;
    @SerializedName("settlement_data")
    public List<SettlementSlab> settlementData = null;
    @SerializedName("ele_data")
    public List<ElectricityLimit> eleData = null;
}
