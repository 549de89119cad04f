package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

/**
 * Stands in for the backend's KYC paths: the agent's saved details with the states and the saved
 * state's districts, and the submission, kept as the agent's "kyc" (status pending) with its four
 * images, which are served back at /kyc_images/<mobile>/<image>.png for the screen to load.
 */
public class KycApi {

    public static final String[] FIELDS = {"name", "business_name", "gender", "dob", "state_id", "district_id", "city", "address", "pincode", "gst_no", "pan_no", "aadhar_no"};
    public static final String[] IMAGES = {"photo", "pan_photo", "aadhar_front", "aadhar_back"};

    public final StubServer server;

    public KycApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/kyc/get_kyc_details", this::details);
        server.routes.put("/api/kyc/save_kyc_details", this::save);
    }

    public static String imagePath(JsonObject agent, String image) {
        return "/kyc_images/" + agent.get("mobile").getAsString() + "/" + image + ".png";
    }

    public JsonObject state(String id) {
        return FundApi.find(server.list("states"), "id", String.valueOf(id));
    }

    public Object details(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject kyc = agent.has("kyc") ? agent.getAsJsonObject("kyc") : new JsonObject();
        JsonObject details = new JsonObject();
        for (String field : FIELDS) {
            details.addProperty(field, kyc.has(field) ? kyc.get(field).getAsString() : "");
        }
        if (!kyc.has("name")) {
            details.add("name", agent.get("name"));
        }
        details.add("mobile", agent.get("mobile"));
        details.add("email", agent.get("email"));
        for (String image : IMAGES) {
            details.addProperty(image, kyc.has(image) ? server.url() + imagePath(agent, image) : "");
        }
        details.addProperty("status", kyc.has("status") ? kyc.get("status").getAsString() : "");

        JsonArray states = new JsonArray();
        for (JsonElement row : server.list("states")) {
            JsonObject state = new JsonObject();
            state.add("id", row.getAsJsonObject().get("id"));
            state.add("name", row.getAsJsonObject().get("name"));
            states.add(state);
        }
        JsonObject saved = state(details.get("state_id").getAsString());
        JsonObject data = new JsonObject();
        data.add("states", states);
        data.add("districts", saved == null ? new JsonArray() : saved.get("districts"));
        data.add("details", details);
        JsonObject reply = StubServer.reply("1", "KYC details");
        reply.add("data", data);
        return reply;
    }

    /** A submission: every field but the GST number, a known state and district, four images. */
    public Object save(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        if (agent.has("kyc") && !agent.getAsJsonObject("kyc").get("status").getAsString().equals("rejected")) {
            return StubServer.reply("0", "Your KYC is already submitted");
        }
        JsonObject kyc = new JsonObject();
        for (String field : FIELDS) {
            String value = params.getOrDefault(field, "");
            if (value.isEmpty() && !field.equals("gst_no")) {
                return StubServer.reply("0", "Please fill " + field.replace('_', ' '));
            }
            kyc.addProperty(field, value);
        }
        JsonObject state = state(kyc.get("state_id").getAsString());
        if (state == null || FundApi.find(state.getAsJsonArray("districts"), "id", kyc.get("district_id").getAsString()) == null) {
            return StubServer.reply("0", "Please select the state and district");
        }
        for (String image : IMAGES) {
            byte[] bytes = Base64.getMimeDecoder().decode(params.getOrDefault(image, ""));
            if (bytes.length == 0) {
                return StubServer.reply("0", "Please upload " + image.replace('_', ' '));
            }
            kyc.addProperty(image, imagePath(agent, image));
            server.routes.put(imagePath(agent, image), request -> bytes);
        }
        kyc.addProperty("status", "pending");
        kyc.addProperty("created_at", StubServer.now());
        agent.add("kyc", kyc);
        return StubServer.reply("1", "Your KYC details are submitted");
    }
}
