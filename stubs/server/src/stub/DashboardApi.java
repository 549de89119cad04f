package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The dashboard's calls: the admin's bank details with the seed's banners, whose images it serves
 * itself, and the agent's balances.
 */
public class DashboardApi {

    public final StubServer server;

    public DashboardApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/dashboard/get_admin_bank_details", this::adminBanks);
        server.routes.put("/api/dashboard/get_balance", this::balance);
        for (JsonElement banner : server.list("banners")) {
            String path = banner.getAsJsonObject().get("image").getAsString();
            server.routes.put(path, params -> DashboardApi.class.getResourceAsStream(path).readAllBytes());
        }
    }

    public Object adminBanks(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject reply = StubServer.reply("1", "Bank details");
        JsonArray banners = new JsonArray();
        for (JsonElement row : server.list("banners")) {
            JsonObject banner = row.getAsJsonObject().deepCopy();
            banner.addProperty("image", server.url() + banner.get("image").getAsString());
            banners.add(banner);
        }
        reply.add("banner", banners);
        reply.add("data", server.list("admin_banks"));
        return reply;
    }

    public Object balance(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject balances = new JsonObject();
        balances.addProperty("balance", StubServer.money(agent.get("balance").getAsDouble()));
        balances.addProperty("trade_balance", StubServer.money(agent.get("trade_balance").getAsDouble()));
        JsonObject reply = StubServer.reply("1", "Balance");
        reply.add("data", balances);
        return reply;
    }
}
