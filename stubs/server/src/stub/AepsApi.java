package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the AEPS service the library posts to: cash withdrawal, balance enquiry and mini
 * statement against the seed's customer accounts ("aeps"), and the receipt's share call. Requests
 * and answers travel in the library's envelope: the header and body AES-256 encrypted (CBC, PKCS#5,
 * Base64 of IV and ciphertext) with the merchant's key, which the header proves. A withdrawal pays
 * the agent's wallet; every transaction is recorded as the agent's "aeps_txns".
 */
public class AepsApi {

    public final StubServer server;
    /** Receipts by transaction id, for the share call. */
    public final Map<String, JsonObject> receipts = new HashMap<>();

    public AepsApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/aeps/transaction", this::transaction);
        server.routes.put("/api/aeps/share", this::share);
        server.http.createContext("/api/aeps/document/", this::document);
    }

    public JsonObject aeps() {
        return server.data.getAsJsonObject("aeps");
    }

    public Object transaction(Map<String, String> params) throws Exception {
        JsonObject merchant = merchant(params);
        if (merchant == null) {
            return error("Unknown merchant");
        }
        String key = merchant.get("merchant_key").getAsString();
        JsonObject body = JsonParser.parseString(decrypt(params.get("enc_parameters"), key)).getAsJsonObject();
        JsonObject agent = agent(merchant, body);
        if (agent == null) {
            return error("Unknown agent");
        }
        JsonObject resp = body.getAsJsonObject("pidData").getAsJsonObject("PidData").getAsJsonObject("Resp");
        if (!resp.get("errCode").getAsString().equals("0") || !body.getAsJsonObject("pidData").getAsJsonObject("PidData").has("Data")) {
            return error("Biometric data missing");
        }
        JsonObject account = null;
        for (JsonElement row : aeps().getAsJsonArray("accounts")) {
            if (row.getAsJsonObject().get("aadhaar").getAsString().equals(body.get("bc_aadharNo").getAsString())
                    && row.getAsJsonObject().get("bank").getAsString().equals(body.get("bank").getAsString())) {
                account = row.getAsJsonObject();
            }
        }
        if (account == null) {
            return error("No account with this Aadhaar number at the selected bank");
        }
        String mode = body.get("aepsMode").getAsString();
        String transactionId = StubServer.newOrderId();
        double balance = account.get("balance").getAsDouble();
        JsonObject receipt = new JsonObject();
        receipt.addProperty("aepsmode", mode);
        receipt.addProperty("timestamp", StubServer.now());
        receipt.addProperty("agentid", body.get("AgentId").getAsString());
        receipt.addProperty("bcname", agent.get("name").getAsString());
        receipt.addProperty("aadhar", "XXXXXXXX" + body.get("bc_aadharNo").getAsString().substring(8));
        receipt.addProperty("rrn", String.valueOf(System.nanoTime() % 1000000000000L));
        receipt.addProperty("txnstatus", "SUCCESS");
        if (mode.equals("CW")) {
            double amount = Double.parseDouble(body.get("amount").getAsString());
            if (amount > balance) {
                return error("Insufficient balance in the customer's account");
            }
            balance -= amount;
            account.addProperty("balance", balance);
            JsonObject line = new JsonObject();
            line.addProperty("date", StubServer.now().substring(0, 10));
            line.addProperty("type", "Dr");
            line.addProperty("amount", StubServer.money(amount));
            line.addProperty("narration", "AEPS CASH WITHDRAWAL");
            account.getAsJsonArray("statement").add(line);
            StubServer.move(agent, "balance", amount, "AEPS Cash Withdrawal", transactionId);
            receipt.addProperty("txnamt", StubServer.money(amount));
        } else if (mode.equals("MS")) {
            JsonArray statement = account.getAsJsonArray("statement");
            JsonArray latest = new JsonArray();
            for (int i = statement.size() - 1; i >= 0 && latest.size() < 5; i--) {
                latest.add(statement.get(i));
            }
            receipt.add("miniStatementData", latest);
        } else if (!mode.equals("BE")) {
            return error("Unknown AEPS mode " + mode);
        }
        receipt.addProperty("availablebalance", StubServer.money(balance));
        receipt.addProperty("responsemsg", "Transaction successful");
        receipts.put(transactionId, receipt);

        JsonObject row = new JsonObject();
        row.addProperty("order_id", transactionId);
        row.addProperty("txn_type", mode);
        row.addProperty("merchant_txn_id", receipt.get("rrn").getAsString());
        row.addProperty("amount", receipt.has("txnamt") ? receipt.get("txnamt").getAsString() : "0.00");
        row.addProperty("status", "SUCCESS");
        row.addProperty("remark", "Aadhaar " + receipt.get("aadhar").getAsString());
        row.addProperty("account_balance", StubServer.money(balance));
        row.addProperty("created_at", receipt.get("timestamp").getAsString());
        StubServer.records(agent, "aeps_txns").add(row);

        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        data.addProperty("providerId", merchant.get("provider_id").getAsString());
        data.add("data", receipt);
        return success(data, key);
    }

    public Object share(Map<String, String> params) throws Exception {
        JsonObject merchant = merchant(params);
        if (merchant == null) {
            return error("Unknown merchant");
        }
        String key = merchant.get("merchant_key").getAsString();
        JsonObject body = JsonParser.parseString(decrypt(params.get("enc_parameters"), key)).getAsJsonObject();
        JsonObject receipt = receipts.get(body.get("transactionId").getAsString());
        if (agent(merchant, body) == null || receipt == null) {
            return error("No such transaction");
        }
        String type = body.get("share_via").getAsString().equals("SMS") ? "MESSAGE"
                : merchant.getAsJsonObject("share_other").get(body.get("mode").getAsString()).getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("responseType", type);
        if (type.equals("DOCUMENT")) {
            answer.addProperty("responseAction", server.url() + "/api/aeps/document/" + body.get("transactionId").getAsString() + ".pdf");
        } else if (type.equals("MESSAGE")) {
            answer.addProperty("responseAction", "AEPS " + receipt.get("aepsmode").getAsString() + " " + receipt.get("txnstatus").getAsString()
                    + (receipt.has("txnamt") ? ", amount Rs " + receipt.get("txnamt").getAsString() : "")
                    + ", balance Rs " + receipt.get("availablebalance").getAsString() + ", RRN " + receipt.get("rrn").getAsString());
        } else {
            answer.addProperty("responseAction", "");
        }
        JsonObject data = new JsonObject();
        data.add("data", answer);
        return success(data, key);
    }

    /** GET /api/aeps/document/<transaction id>.pdf: the receipt as a PDF. */
    public void document(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        server.calls.add(path);
        JsonObject receipt = receipts.get(path.substring("/api/aeps/document/".length()).replace(".pdf", ""));
        byte[] out = new byte[0];
        if (receipt != null) {
            ByteArrayOutputStream pdf = new ByteArrayOutputStream();
            Document document = new Document();
            PdfWriter.getInstance(document, pdf);
            document.open();
            for (Map.Entry<String, JsonElement> entry : receipt.entrySet()) {
                document.add(new Paragraph(entry.getKey() + " : " + entry.getValue()));
            }
            document.close();
            out = pdf.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(receipt == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The merchant whose key opens the header, which must name that merchant and key. */
    public JsonObject merchant(Map<String, String> params) {
        for (JsonElement row : aeps().getAsJsonArray("merchants")) {
            JsonObject merchant = row.getAsJsonObject();
            try {
                JsonObject header = JsonParser.parseString(decrypt(params.get("enc_header"), merchant.get("merchant_key").getAsString())).getAsJsonObject();
                if (header.get("merchantId").getAsString().equals(merchant.get("merchant_id").getAsString())
                        && header.get("merchantKey").getAsString().equals(merchant.get("merchant_key").getAsString())) {
                    return merchant;
                }
            } catch (Exception wrongKey) {
                // another merchant's header
            }
        }
        return null;
    }

    /** The app's agent that the merchant knows under the body's AgentId and Mobile. */
    public JsonObject agent(JsonObject merchant, JsonObject body) {
        for (JsonElement row : merchant.getAsJsonArray("agents")) {
            if (row.getAsJsonObject().get("agent_id").getAsString().equals(body.get("AgentId").getAsString())
                    && row.getAsJsonObject().get("mobile").getAsString().equals(body.get("Mobile").getAsString())) {
                return server.agentByMobile(body.get("Mobile").getAsString());
            }
        }
        return null;
    }

    public static JsonObject error(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject success(JsonObject data, String key) throws Exception {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", "Success");
        reply.addProperty("data", encrypt(data.toString(), key));
        return reply;
    }

    public static String encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String text, String key) throws Exception {
        byte[] sealed = Base64.getDecoder().decode(text);
        return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(sealed, 16)).doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
    }

    static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
