package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Stands in for the backend's contact, notification and settlement bank paths: the contacts above
 * the agent, the admin's notices of a day, and the agent's settlement bank accounts (records
 * "settlement_banks"), listed, created and updated.
 */
public class ProfileApi {

    public final StubServer server;

    public ProfileApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/dashboard/contact_us", this::contactUs);
        server.routes.put("/api/dashboard/notification", this::notices);
        server.routes.put("/api/settlement_bank/get_settlement_data", this::banks);
        server.routes.put("/api/settlement_bank/create", this::createBank);
        server.routes.put("/api/settlement_bank/update", this::updateBank);
    }

    /** The admin, and the agent's master distributor and distributor (seed "uplines"). */
    public Object contactUs(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        for (JsonElement upline : server.list("uplines")) {
            if (upline.getAsJsonObject().get("agent").getAsString().equals(agent.get("mobile").getAsString())) {
                JsonObject hierarchy = new JsonObject();
                hierarchy.add("admin", server.data.get("admin_contact"));
                hierarchy.add("md", upline.getAsJsonObject().get("md"));
                hierarchy.add("distributor", upline.getAsJsonObject().get("distributor"));
                JsonObject reply = StubServer.reply("1", "Contact details");
                reply.add("data", hierarchy);
                return reply;
            }
        }
        return StubServer.reply("0", "No contact found");
    }

    /**
     * The notices sent on the day "date" (yyyy-MM-dd). Seed "notices" are dated by days before
     * today, so the stand-in always has recent ones.
     */
    public Object notices(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : server.list("notices")) {
            JsonObject notice = element.getAsJsonObject();
            String day = LocalDate.now().minusDays(notice.get("days_ago").getAsInt()).toString();
            if (day.equals(params.get("date"))) {
                JsonObject item = new JsonObject();
                item.add("title", notice.get("title"));
                item.add("message", notice.get("message"));
                item.addProperty("created_at", day + " " + notice.get("time").getAsString());
                found.add(item);
            }
        }
        if (found.size() == 0) {
            return StubServer.reply("0", "No notification on " + params.get("date"));
        }
        JsonObject reply = StubServer.reply("1", "Notification list");
        reply.add("data", found);
        return reply;
    }

    public Object banks(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray accounts = StubServer.records(agent, "settlement_banks");
        JsonObject data = new JsonObject();
        data.addProperty("total_account", accounts.size());
        data.add("user_bank", accounts);
        JsonObject reply = StubServer.reply("1", "Settlement bank list");
        reply.add("data", data);
        return reply;
    }

    public Object createBank(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray accounts = StubServer.records(agent, "settlement_banks");
        int id = 0;
        for (JsonElement account : accounts) {
            id = Math.max(id, account.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", String.valueOf(id + 1));
        String error = fill(account, params);
        if (error != null) {
            return StubServer.reply("0", error);
        }
        account.addProperty("created_at", StubServer.now());
        accounts.add(account);
        return StubServer.reply("1", "Bank account added, pending approval");
    }

    /** Changes one of the agent's accounts; a changed account waits for approval again. */
    public Object updateBank(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        for (JsonElement element : StubServer.records(agent, "settlement_banks")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("id").getAsString().equals(params.get("id"))) {
                JsonObject changed = account.deepCopy();
                String error = fill(changed, params);
                if (error != null) {
                    return StubServer.reply("0", error);
                }
                for (String key : changed.keySet()) {
                    account.add(key, changed.get(key));
                }
                return StubServer.reply("1", "Bank account updated, pending approval");
            }
        }
        return StubServer.reply("0", "Bank account not found");
    }

    /** Writes the form's fields into the account, or names what is wrong with them. */
    public String fill(JsonObject account, Map<String, String> params) {
        for (String key : new String[] {"name", "bank_id", "branch_name", "account_type", "ac_no", "ifsc"}) {
            if (params.get(key) == null || params.get(key).trim().isEmpty()) {
                return "All fields are required";
            }
        }
        if (!params.get("ifsc").matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return "Invalid IFSC code";
        }
        String bankName = null;
        for (JsonElement bank : server.list("banks")) {
            if (bank.getAsJsonObject().get("id").getAsString().equals(params.get("bank_id"))) {
                bankName = bank.getAsJsonObject().get("name").getAsString();
            }
        }
        if (bankName == null) {
            return "Unknown bank";
        }
        account.addProperty("name", params.get("name"));
        account.addProperty("bank_id", params.get("bank_id"));
        account.addProperty("bank_name", bankName);
        account.addProperty("branch_name", params.get("branch_name"));
        account.addProperty("account_type", params.get("account_type"));
        account.addProperty("ac_no", params.get("ac_no"));
        account.addProperty("ifsc", params.get("ifsc"));
        account.addProperty("status", "Pending");
        return null;
    }
}
