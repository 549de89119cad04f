package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the backend's report paths: the wallet and trade wallet ledgers (the
 * "balance_ledger" and "trade_balance_ledger" records every wallet move writes), the AePS
 * transactions (the agent's "aeps_transactions", seeded, as no part of the app makes them), the
 * fund transfers ("transfers" records) and the electricity bills paid ("bills" records), each for
 * the start_date..end_date asked; and the agent's commission slabs (the seed's "commission", the
 * PSA coupon price taken from the seed's "psa").
 */
public class ReportApi {

    public final StubServer server;

    public ReportApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/report/wallet_report", params -> report(params, "balance_ledger"));
        server.routes.put("/api/report/trade_wallet_report", params -> report(params, "trade_balance_ledger"));
        server.routes.put("/api/report/icici_txn_report", params -> report(params, "aeps_transactions"));
        server.routes.put("/api/report/fund_transfer_report", params -> report(params, "transfers"));
        server.routes.put("/api/report/electricity_report", params -> report(params, "bills"));
        server.routes.put("/api/report/commission_report", this::commission);
    }

    /** The agent's records of the kind made in the date range, newest first. */
    public Object report(Map<String, String> params, String kind) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray rows = StubServer.between(StubServer.records(agent, kind), params);
        if (rows.size() == 0) {
            return StubServer.reply("0", "No Record Found");
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        JsonObject reply = StubServer.reply("1", "Record found");
        reply.add("data", newestFirst);
        return reply;
    }

    public Object commission(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject slabs = server.data.getAsJsonObject("commission");
        JsonObject reply = StubServer.reply("1", "Commission");
        for (String key : new String[] {"recharge_data", "aeps_data", "settlement_data", "ele_data"}) {
            reply.add(key, slabs.get(key));
        }
        JsonObject psa = new JsonObject();
        psa.add("price", server.data.getAsJsonObject("psa").get("coupon_charge"));
        psa.add("retailer_charge", slabs.get("psa_retailer_charge"));
        JsonArray psaData = new JsonArray();
        psaData.add(psa);
        reply.add("psa_data", psaData);
        return reply;
    }
}
