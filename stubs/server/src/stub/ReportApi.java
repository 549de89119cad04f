package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's report paths, each for the start_date..end_date asked, newest
 * first, from what the agent's actions recorded: the wallet and trade wallet ledgers
 * ("balance_ledger", "trade_balance_ledger", written by every wallet move), the AePS transactions
 * ("aeps_txns": the library's, and a few seeded), the funds added and moved ("fund_payments",
 * "fund_requests", "fund_transfers"), the recharges and electricity bills paid ("recharges",
 * "bills"); and the agent's commission slabs (the seed's "commission", the settlement charges of
 * "settlement_slabs", the PSA coupon price of "psa").
 */
public class ReportApi {

    public final StubServer server;

    public ReportApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/report/wallet_report", params -> report(params, "balance_ledger"));
        server.routes.put("/api/report/trade_wallet_report", params -> report(params, "trade_balance_ledger"));
        server.routes.put("/api/report/icici_txn_report", params -> report(params, "aeps_txns"));
        server.routes.put("/api/report/fund_transfer_report", params -> report(params, "fund_payments", "fund_requests", "fund_transfers"));
        server.routes.put("/api/report/electricity_report", params -> report(params, "bills"));
        server.routes.put("/api/report/recharge_report", params -> report(params, "recharges"));
        server.routes.put("/api/report/commission_report", this::commission);
    }

    public Object report(Map<String, String> params, String... kinds) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        List<JsonElement> rows = new ArrayList<>();
        for (String kind : kinds) {
            for (JsonElement row : StubServer.between(StubServer.records(agent, kind), params)) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return StubServer.reply("0", "No Record Found");
        }
        // the later of two rows of one time is the newer
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonElement row) -> row.getAsJsonObject().get("created_at").getAsString()).reversed());
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject reply = StubServer.reply("1", "Record found");
        reply.add("data", data);
        return reply;
    }

    public Object commission(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject slabs = server.data.getAsJsonObject("commission");
        JsonObject reply = StubServer.reply("1", "Commission");
        reply.add("recharge_data", slabs.get("recharge_data"));
        reply.add("aeps_data", slabs.get("aeps_data"));
        reply.add("settlement_data", server.data.get("settlement_slabs"));
        reply.add("ele_data", slabs.get("ele_data"));
        JsonObject psa = new JsonObject();
        psa.add("price", server.data.getAsJsonObject("psa").get("coupon_charge"));
        psa.add("retailer_charge", slabs.get("psa_retailer_charge"));
        JsonArray psaData = new JsonArray();
        psaData.add(psa);
        reply.add("psa_data", psaData);
        return reply;
    }
}
