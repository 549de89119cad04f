package stub;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Login and the session check of the dashboard.
 */
public class SessionApi {

    public final StubServer server;

    public SessionApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/login", this::login);
        server.routes.put("/api/device_validation", this::deviceValidation);
    }

    public Object login(Map<String, String> params) {
        JsonObject agent = server.agentByMobile(params.get("mobile"));
        if (agent == null || !agent.get("password").getAsString().equals(params.get("password"))) {
            return StubServer.reply("0", "Invalid mobile number or password");
        }
        JsonObject menu = StubServer.reply("1", "Login successfully");
        menu.addProperty("token", server.newSession(agent));
        menu.add("name", agent.get("name"));
        menu.add("email", agent.get("email"));
        menu.add("bank_list", server.list("banks"));
        menu.add("prepaid", server.data.get("prepaid"));
        menu.add("dth", server.data.get("dth"));
        menu.add("electricity", server.data.get("electricity"));
        return menu;
    }

    public Object deviceValidation(Map<String, String> params) {
        return server.agent(params) == null ? StubServer.reply("0", "Session expired, please login again") : StubServer.reply("1", "Valid session");
    }
}
