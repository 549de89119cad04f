package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stands in for the backend's fund paths: adding funds (the admin's UPI ids, UPI and gateway
 * payments, offline payment requests) and moving funds out of the trade wallet (to the wallet, or
 * to a settlement bank by IMPS or NEFT/RTGS). What they do is kept, FundTransfer-shaped (ac_no,
 * txn_type, amount, parent_remark, status, bank_status, utr, type, created_at), in the agent's
 * records "fund_requests" (offline requests), "fund_payments" (UPI and gateway payments) and
 * "fund_transfers" (transfers).
 */
public class FundApi {

    public final StubServer server;

    public FundApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/upi/get_bank_details", this::upiAccounts);
        server.routes.put("/api/upi/save_payment_request", this::saveUpiPayment);
        server.routes.put("/api/payment_request/get_razorpay_payment_request_data", this::gatewaySettings);
        server.routes.put("/api/payment_request/razorpay_payment", this::gatewayPayment);
        server.routes.put("/api/payment_request/get_payment_request_data", this::requestData);
        server.routes.put("/api/payment_request/save_payment_request", this::saveRequest);
        server.routes.put("/api/fund_transfer/get_bank_data", this::transferData);
        server.routes.put("/api/fund_transfer/get_settlement_charge", this::settlementCharge);
        server.routes.put("/api/fund_transfer/transfer_balance", this::transferToWallet);
        server.routes.put("/api/fund_transfer/transfer_online", params -> transferToBank(params, "Online", "Success"));
        server.routes.put("/api/fund_transfer/transfer_offline", params -> transferToBank(params, "Offline", "Pending"));
    }

    public static JsonObject record(String acNo, String txnType, double amount, String status, String bankStatus, String utr, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("ac_no", acNo);
        row.addProperty("txn_type", txnType);
        row.addProperty("amount", StubServer.money(amount));
        row.addProperty("parent_remark", "");
        row.addProperty("status", status);
        row.addProperty("bank_status", bankStatus);
        row.addProperty("utr", utr);
        row.addProperty("type", type);
        row.addProperty("created_at", StubServer.now());
        return row;
    }

    /** The amount of the params, or 0 when it is missing or not a number. */
    public static double amount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public Object upiAccounts(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject reply = StubServer.reply("1", "UPI details");
        reply.add("data", server.list("admin_upi"));
        return reply;
    }

    /** A UPI payment to the admin: recorded for the admin to confirm and credit. */
    public Object saveUpiPayment(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject upi = find(server.list("admin_upi"), "id", String.valueOf(params.get("bank_id")));
        double amount = amount(params.get("amount"));
        if (upi == null || amount <= 0) {
            return StubServer.reply("0", "Invalid UPI payment");
        }
        JsonObject row = record(upi.get("upi_id").getAsString(), "UPI", amount, "Pending", "", params.get("txn_id"), "UPI");
        row.addProperty("remark", params.get("remark"));
        StubServer.records(agent, "fund_payments").add(row);
        return StubServer.reply("1", "Your UPI payment request is submitted");
    }

    /** The gateway's settings, with what the agent paid through it today. */
    public Object gatewaySettings(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        JsonObject reply = new JsonObject();
        if (agent == null) {
            reply.addProperty("status", "0");
            reply.addProperty("message", "Invalid token");
            return reply;
        }
        JsonObject gateway = server.data.getAsJsonObject("payment_gateway");
        double used = 0;
        for (JsonElement row : StubServer.records(agent, "fund_payments")) {
            JsonObject payment = row.getAsJsonObject();
            if (payment.get("type").getAsString().equals("Gateway") && payment.get("created_at").getAsString().startsWith(StubServer.now().substring(0, 10))) {
                used += payment.get("amount").getAsDouble();
            }
        }
        reply.addProperty("status", "1");
        reply.addProperty("message", "Payment gateway");
        reply.add("razorpay_status", gateway.get("razorpay_status"));
        reply.add("transaction_limit", gateway.get("transaction_limit"));
        reply.addProperty("used_amount", (int) used);
        return reply;
    }

    /**
     * A gateway payment: the gateway is asked for it, and its amount credits the wallet once (the
     * payment is taken from the gateway's records, so no test or agent credits it again).
     */
    public Object gatewayPayment(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        String paymentId = String.valueOf(params.get("payment_id"));
        // The paid options come from the stubbed Checkout's static map, which the gateway's own
        // SDK does not have, so a payment id counts here only if the Checkout stub in this same
        // process took it.
        JSONObject payment = Checkout.payments.remove(paymentId);
        if (payment == null) {
            return StubServer.reply("0", "Payment not found");
        }
        JsonArray payments = StubServer.records(agent, "fund_payments");
        double amount = amount(payment.optJSONObject("notes").optString("payable_amount"));
        StubServer.move(agent, "balance", amount, "Add Fund Online", StubServer.newOrderId());
        payments.add(record("", "Online", amount, "Success", "", paymentId, "Gateway"));
        return StubServer.reply("1", "Fund added successfully");
    }

    /** The offline request form's choices: the banks paid from, the admin's accounts, the modes. */
    public Object requestData(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject data = new JsonObject();
        data.add("from_bank", server.list("banks"));
        data.add("to_bank", adminAccounts());
        data.add("payment_mode", server.list("payment_modes"));
        JsonObject reply = StubServer.reply("1", "Payment request data");
        reply.add("data", data);
        return reply;
    }

    /** The admin's bank accounts, numbered by their place in the seed. */
    public JsonArray adminAccounts() {
        JsonArray accounts = new JsonArray();
        JsonArray banks = server.list("admin_banks");
        for (int i = 0; i < banks.size(); i++) {
            JsonObject account = new JsonObject();
            account.addProperty("id", String.valueOf(i + 1));
            account.add("name", banks.get(i).getAsJsonObject().get("bank_name"));
            account.add("ac_no", banks.get(i).getAsJsonObject().get("ac_no"));
            accounts.add(account);
        }
        return accounts;
    }

    /** An offline payment request: recorded for the admin to check and credit. */
    public Object saveRequest(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject toBank = find(adminAccounts(), "id", String.valueOf(params.get("to_bank_id")));
        double amount = amount(params.get("fund_amount"));
        if (toBank == null || find(server.list("banks"), "id", String.valueOf(params.get("from_bank_id"))) == null || amount <= 0) {
            return StubServer.reply("0", "Invalid payment request");
        }
        String mode = params.get("payment_mode");
        String reference = mode.equals("Cheque") || mode.equals("DD") ? params.get("cheque_no") : params.get("transaction_no");
        JsonObject row = record(toBank.get("ac_no").getAsString(), mode, amount, "Pending", "", reference, "Offline");
        row.addProperty("remark", params.get("remark"));
        row.addProperty("has_proof", !params.getOrDefault("payment_proof", "").isEmpty());
        StubServer.records(agent, "fund_requests").add(row);
        return StubServer.reply("1", "Your payment request is submitted");
    }

    /** The trade balance, the ways out that are open and the agent's approved settlement banks. */
    public Object transferData(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonArray banks = new JsonArray();
        for (JsonElement row : StubServer.records(agent, "settlement_banks")) {
            JsonObject bank = row.getAsJsonObject();
            if (bank.get("status").getAsString().equalsIgnoreCase("Approved")) {
                JsonObject brief = new JsonObject();
                brief.add("id", bank.get("id"));
                brief.add("name", bank.get("bank_name"));
                brief.add("ac_no", bank.get("ac_no"));
                banks.add(brief);
            }
        }
        JsonObject settings = server.data.getAsJsonObject("fund_transfer");
        JsonObject reply = StubServer.reply("1", "Bank data");
        reply.addProperty("trade_balance", StubServer.money(agent.get("trade_balance").getAsDouble()));
        reply.add("online_status", settings.get("online_status"));
        reply.add("offline_status", settings.get("offline_status"));
        reply.add("data", banks);
        return reply;
    }

    /** The charge of a settlement of this amount and type ("imps" or "nr"), or -1 off the slabs. */
    public double charge(double amount, String type) {
        for (JsonElement row : server.list("settlement_slabs")) {
            JsonObject slab = row.getAsJsonObject();
            if (amount >= slab.get("min").getAsDouble() && amount <= slab.get("max").getAsDouble() && slab.has(type)) {
                return slab.get(type).getAsDouble();
            }
        }
        return -1;
    }

    public Object settlementCharge(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        double charge = charge(amount(params.get("amount")), String.valueOf(params.get("type")));
        JsonObject reply = charge < 0 ? StubServer.reply("0", "No settlement for this amount") : StubServer.reply("1", "Settlement charge");
        reply.addProperty("settlement_charge", StubServer.money(Math.max(charge, 0)));
        return reply;
    }

    public Object transferToWallet(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        double amount = amount(params.get("amount"));
        String orderId = StubServer.newOrderId();
        if (amount <= 0) {
            return StubServer.reply("0", "Invalid amount");
        }
        if (!StubServer.move(agent, "trade_balance", -amount, "Fund Transfer to Wallet", orderId)) {
            return StubServer.reply("0", "Not enough balance.");
        }
        StubServer.move(agent, "balance", amount, "Fund Transfer from Trade Wallet", orderId);
        StubServer.records(agent, "fund_transfers").add(record("", "Wallet", amount, "Success", "", "", "Wallet"));
        return StubServer.reply("1", "Amount transferred to your wallet");
    }

    /** A settlement to one of the agent's approved banks: online ones are paid at once. */
    public Object transferToBank(Map<String, String> params, String way, String status) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject bank = find(StubServer.records(agent, "settlement_banks"), "id", String.valueOf(params.get("bank_id")));
        String type = String.valueOf(params.get("type"));
        double amount = amount(params.get("amount"));
        double charge = charge(amount, type);
        if (bank == null || !bank.get("status").getAsString().equalsIgnoreCase("Approved") || amount <= 0 || charge < 0) {
            return StubServer.reply("0", "Invalid transfer");
        }
        String txnType = type.equals("imps") ? "IMPS" : "NEFT/RTGS";
        if (!StubServer.move(agent, "trade_balance", -(amount + charge), "Settlement " + txnType + " (charge " + StubServer.money(charge) + ")", StubServer.newOrderId())) {
            return StubServer.reply("0", "Not enough balance.");
        }
        String utr = status.equals("Success") ? String.valueOf(System.currentTimeMillis() % 1000000000000L) : "";
        StubServer.records(agent, "fund_transfers").add(record(bank.get("ac_no").getAsString(), txnType, amount, status, status, utr, way));
        return StubServer.reply("1", "Transfer of " + StubServer.money(amount) + " to " + bank.get("bank_name").getAsString() + " is " + status.toLowerCase());
    }
}
