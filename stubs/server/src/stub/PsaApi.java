package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for the backend's UTI PAN (PSA) calls: the agent's PSA registration and its form data,
 * the coupon price, coupon purchases paid from the wallet, and the coupon report. The prices and
 * the registrations are the seed's "psa"; each registration names its agent by mobile under
 * "agent". Bought coupons are the agent's "coupons" records (coupon, coupon_price, amount, status,
 * parent_remark, created_at).
 */
public class PsaApi {

    public static final String[] FORM = {"name", "shop_name", "state_id", "district_id", "address", "pincode", "mobile", "email", "dob", "pan_no", "aadhar_no"};

    public final StubServer server;

    public PsaApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/psa/get_psa_data", this::psaData);
        server.routes.put("/api/psa/coupon_purchase", this::couponPurchase);
        server.routes.put("/api/psa/coupon_purchase_report", this::couponReport);
        server.routes.put("/api/psa/get_psa_registration_data", this::registrationData);
        server.routes.put("/api/psa/save_registration_details", this::saveRegistration);
    }

    public JsonObject psa() {
        return server.data.getAsJsonObject("psa");
    }

    /** The agent's registration, or null when the agent never applied. */
    public JsonObject registration(JsonObject agent) {
        for (JsonElement registration : psa().getAsJsonArray("registrations")) {
            if (registration.getAsJsonObject().get("agent").getAsString().equals(agent.get("mobile").getAsString())) {
                return registration.getAsJsonObject();
            }
        }
        return null;
    }

    public boolean approved(JsonObject registration) {
        return registration != null && registration.get("status").getAsString().equalsIgnoreCase("approved");
    }

    public Object psaData(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject registration = registration(agent);
        if (!approved(registration)) {
            return StubServer.reply("0", registration == null ? "Please register as PSA first" : "Your PSA registration is " + registration.get("status").getAsString());
        }
        JsonObject data = new JsonObject();
        data.add("coupon_charge", psa().get("coupon_charge"));
        data.add("psa_id", registration.get("psa_id"));
        JsonObject reply = StubServer.reply("1", "PSA data");
        reply.add("data", data);
        return reply;
    }

    public Object couponPurchase(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        if (!approved(registration(agent))) {
            return StubServer.reply("0", "Please register as PSA first");
        }
        int count;
        try {
            count = Integer.parseInt(params.get("coupon"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count <= 0) {
            return StubServer.reply("0", "Please select the number of coupons");
        }
        double price = psa().get("coupon_charge").getAsDouble();
        double amount = price * count;
        if (!StubServer.move(agent, "balance", -amount, "PSA Coupon Purchase", StubServer.newOrderId())) {
            return StubServer.reply("0", "Insufficient balance");
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("coupon", String.valueOf(count));
        coupon.addProperty("coupon_price", StubServer.money(price));
        coupon.addProperty("amount", StubServer.money(amount));
        coupon.addProperty("status", "Success");
        coupon.addProperty("parent_remark", "");
        coupon.addProperty("created_at", StubServer.now());
        StubServer.records(agent, "coupons").add(coupon);
        return StubServer.reply("1", count + " coupons purchased successfully");
    }

    public Object couponReport(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray rows = StubServer.between(StubServer.records(agent, "coupons"), params);
        if (rows.size() == 0) {
            return StubServer.reply("0", "No record found");
        }
        JsonObject reply = StubServer.reply("1", "Coupon report");
        reply.add("data", rows);
        return reply;
    }

    /** The form's data: the states, and for an applicant the saved form with its districts. */
    public Object registrationData(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject registration = registration(agent);
        JsonObject reply = registration == null ? StubServer.reply("0", "No registration found") : StubServer.reply("1", "Registration details");
        reply.add("registration_charge", psa().get("registration_charge"));
        JsonArray states = new JsonArray();
        JsonArray districts = new JsonArray();
        for (JsonElement element : server.list("states")) {
            JsonObject state = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", state.get("id"));
            item.add("name", state.get("name"));
            states.add(item);
            if (registration != null && state.get("id").equals(registration.get("state_id"))) {
                districts = state.getAsJsonArray("districts");
            }
        }
        reply.add("state", states);
        reply.add("district", districts);
        if (registration != null) {
            reply.add("data", registration);
        }
        return reply;
    }

    /**
     * Saves an application as pending. A first application pays the registration charge from the
     * wallet; a rejected one may be sent again; a pending or approved one may not.
     */
    public Object saveRegistration(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        for (String key : FORM) {
            if (params.get(key) == null || params.get(key).trim().isEmpty()) {
                return StubServer.reply("0", "Please fill " + key);
            }
        }
        JsonObject registration = registration(agent);
        if (registration != null && !registration.get("status").getAsString().equalsIgnoreCase("rejected")) {
            return StubServer.reply("0", "Your PSA registration is already " + registration.get("status").getAsString());
        }
        if (registration == null) {
            if (!StubServer.move(agent, "balance", -psa().get("registration_charge").getAsDouble(), "PSA Registration", StubServer.newOrderId())) {
                return StubServer.reply("0", "Insufficient balance");
            }
            registration = new JsonObject();
            registration.add("agent", agent.get("mobile"));
            psa().getAsJsonArray("registrations").add(registration);
        }
        for (String key : FORM) {
            registration.addProperty(key, params.get(key).trim());
        }
        registration.addProperty("status", "Pending");
        registration.addProperty("psa_id", "");
        registration.addProperty("created_at", StubServer.now());
        return StubServer.reply("1", "PSA registration submitted");
    }
}
