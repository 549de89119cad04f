package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Stands in for the backend's registration paths: the state list, the mobile number check, the
 * OTP (kept under the data's "otps" as the SMS would carry it, and sent back in the answer, which
 * the app's dialog checks against) and the registration of a new agent, who can then log in.
 */
public class RegistrationApi {

    public final StubServer server;
    public final SecureRandom random = new SecureRandom();

    public RegistrationApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/registration/get_state_data", this::states);
        server.routes.put("/api/registration/check_mobile", this::checkMobile);
        server.routes.put("/api/registration/send_otp", this::sendOtp);
        server.routes.put("/api/registration/check_email", this::register);
    }

    public Object states(Map<String, String> params) {
        JsonArray states = new JsonArray();
        for (JsonElement state : server.list("states")) {
            JsonObject item = new JsonObject();
            item.add("id", state.getAsJsonObject().get("id"));
            item.add("name", state.getAsJsonObject().get("name"));
            states.add(item);
        }
        JsonObject reply = StubServer.reply("1", "State list");
        reply.add("data", states);
        return reply;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("[0-9]{10}");
    }

    public Object checkMobile(Map<String, String> params) {
        String mobile = params.get("mobile");
        if (!isMobile(mobile)) {
            return StubServer.reply("0", "Please enter a valid 10 digit mobile number");
        }
        if (server.agentByMobile(mobile) != null) {
            return StubServer.reply("0", "Mobile number already registered");
        }
        return StubServer.reply("1", "Mobile number available");
    }

    public Object sendOtp(Map<String, String> params) {
        String mobile = params.get("mobile");
        if (!isMobile(mobile)) {
            return StubServer.reply("0", "Please enter a valid 10 digit mobile number");
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        if (!server.data.has("otps")) {
            server.data.add("otps", new JsonObject());
        }
        server.data.getAsJsonObject("otps").addProperty(mobile, otp);
        JsonObject reply = StubServer.reply("1", "OTP sent to " + mobile);
        reply.addProperty("otp", otp);
        return reply;
    }

    public Object register(Map<String, String> params) {
        String mobile = params.get("mobile");
        String email = params.getOrDefault("email", "");
        if (!isMobile(mobile) || email.isEmpty() || params.getOrDefault("password", "").isEmpty()) {
            return StubServer.reply("0", "Please fill in the mobile number, password and email");
        }
        for (JsonElement agent : server.list("agents")) {
            JsonObject known = agent.getAsJsonObject();
            if (known.get("mobile").getAsString().equals(mobile)) {
                return StubServer.reply("0", "Mobile number already registered");
            }
            if (known.has("email") && known.get("email").getAsString().equalsIgnoreCase(email)) {
                return StubServer.reply("0", "Email already registered");
            }
        }
        JsonObject agent = new JsonObject();
        agent.addProperty("mobile", mobile);
        agent.addProperty("password", params.get("password"));
        agent.addProperty("name", (params.getOrDefault("first_name", "") + " " + params.getOrDefault("last_name", "")).trim());
        agent.addProperty("email", email);
        agent.addProperty("balance", 0.0);
        agent.addProperty("trade_balance", 0.0);
        for (String key : new String[] {"first_name", "last_name", "gender", "dob", "state_id", "district_id", "city", "address"}) {
            agent.addProperty(key, params.getOrDefault(key, ""));
        }
        agent.addProperty("created_at", StubServer.now());
        server.list("agents").add(agent);
        return StubServer.reply("1", "Registration successfully");
    }
}
