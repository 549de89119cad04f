package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The districts of a state, asked for by the sign-up, KYC and PAN registration forms; the states
 * and their districts are the seed's "states".
 */
public class GeoApi {

    public final StubServer server;

    public GeoApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/kyc/get_district", this::districts);
    }

    public Object districts(Map<String, String> params) {
        for (JsonElement state : server.list("states")) {
            if (state.getAsJsonObject().get("id").getAsString().equals(params.get("state_id"))) {
                JsonObject reply = StubServer.reply("1", "District list");
                reply.add("data", state.getAsJsonObject().get("districts"));
                return reply;
            }
        }
        JsonObject reply = StubServer.reply("0", "No district found");
        reply.add("data", new JsonArray());
        return reply;
    }
}
