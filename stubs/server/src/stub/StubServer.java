package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's) that
 * answers the paths the app posts to. Its state lives in memory, seeded from seed.json; each part
 * of the app has its routes in a class of its own. Tests start it on a free port and point the
 * app at it through the api.url setting.
 */
public class StubServer {

    public interface Route {
        Object answer(Map<String, String> params) throws Exception;
    }

    public final HttpServer http;
    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, JsonObject> sessions = new HashMap<>();
    /** Every path asked for, in order. */
    public final List<String> calls = new ArrayList<>();
    public final JsonObject data;

    public StubServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        new SessionApi(this);
        new DashboardApi(this);
        new GeoApi(this);
        new RegistrationApi(this);
        new PsaApi(this);
        new ProfileApi(this);
        new RechargeApi(this);
        new AepsApi(this);
        new FundApi(this);
        new KycApi(this);
        new ReportApi(this);
    }

    /** Starts a server; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        calls.add(path);
        Route route = routes.get(path);
        int status = 200;
        String body = null;
        byte[] image = null;
        try {
            if (route == null) {
                status = 404;
                body = reply("0", "No such path: " + path).toString();
            } else {
                String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object answer = route.answer(raw.trim().startsWith("{") ? json(raw) : form(raw));
                if (answer instanceof byte[]) {
                    image = (byte[]) answer;
                } else {
                    body = answer instanceof String ? (String) answer : new Gson().toJson(answer);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = reply("0", String.valueOf(e)).toString();
        }
        // An answer of bytes is an image the stand-in serves (KYC documents, banners).
        byte[] out = image != null ? image : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", image != null ? (path.endsWith(".gif") ? "image/gif" : "image/png") : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    public static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The top-level values of a JSON body, as text (the AEPS library posts JSON). */
    public static Map<String, String> json(String body) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            params.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
        }
        return params;
    }

    public static JsonObject reply(String success, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The agent whose session the token names, or null. */
    public JsonObject agent(Map<String, String> params) {
        return sessions.get(params.get("token"));
    }

    public JsonObject agentByMobile(String mobile) {
        for (JsonElement agent : list("agents")) {
            if (agent.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return agent.getAsJsonObject();
            }
        }
        return null;
    }

    public String newSession(JsonObject agent) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, agent);
        return token;
    }

    public static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public static String newOrderId() {
        return "ORD" + System.nanoTime();
    }

    /** The agent's records of one kind (recharges, bills, transfers, coupons...). */
    public static JsonArray records(JsonObject agent, String kind) {
        if (!agent.has(kind)) {
            agent.add(kind, new JsonArray());
        }
        return agent.getAsJsonArray(kind);
    }

    /**
     * Moves money in one of the agent's wallets, "balance" or "trade_balance" (a debit is
     * negative), and writes the row its wallet report shows, in records wallet + "_ledger".
     * Returns false, moving nothing, when the wallet holds too little.
     */
    public static boolean move(JsonObject agent, String wallet, double amount, String txnType, String orderId) {
        double balance = agent.get(wallet).getAsDouble() + amount;
        if (balance < 0) {
            return false;
        }
        agent.addProperty(wallet, balance);
        JsonObject row = new JsonObject();
        row.addProperty("created_at", now());
        row.addProperty("amount", money(Math.abs(amount)));
        row.addProperty("type", amount < 0 ? "D" : "C");
        row.addProperty("balance", money(balance));
        row.addProperty("txn_type", txnType);
        row.addProperty("order_id", orderId);
        records(agent, wallet + "_ledger").add(row);
        return true;
    }

    /** The rows whose created_at falls from start_date to end_date (yyyy-MM-dd) of the params. */
    public static JsonArray between(JsonArray rows, Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement row : rows) {
            String day = row.getAsJsonObject().get("created_at").getAsString().substring(0, 10);
            if (day.compareTo(params.get("start_date")) >= 0 && day.compareTo(params.get("end_date")) <= 0) {
                found.add(row);
            }
        }
        return found;
    }
}
