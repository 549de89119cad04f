package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the backend's recharge and bill paths: the prepaid, DTH and electricity operator
 * lists, prepaid offers, the DTH customer-name and electricity bill lookups, the recharge and bill
 * payment (each debits the wallet and is recorded: "recharges" rows in the recharge report's
 * shape, "bills" rows in the electricity report's; ReportApi serves both reports), and disputes
 * on the recharge report's rows.
 */
public class RechargeApi {

    public final StubServer server;

    public RechargeApi(StubServer server) {
        this.server = server;
        server.routes.put("/api/dashboard/get_prepaid_data", params -> lists(params, "prepaid"));
        server.routes.put("/api/dashboard/get_dth_data", params -> lists(params, "dth"));
        server.routes.put("/api/dashboard/get_electricity_data", params -> lists(params, "electricity"));
        server.routes.put("/api/dashboard/get_offer", this::offer);
        server.routes.put("/api/recharge/prepaid", this::recharge);
        server.routes.put("/api/recharge/electricity", this::payBill);
        server.routes.put("/api/report/raise_dispute", this::dispute);
    }

    public Object lists(Map<String, String> params, String name) {
        return server.agent(params) == null ? StubServer.reply("0", "Invalid token") : server.data.get(name);
    }

    public JsonArray operators(String name, String key) {
        return server.data.getAsJsonObject(name).getAsJsonArray(key);
    }

    /** The operator with this id in the list, or null. */
    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public Object offer(Map<String, String> params) {
        if (server.agent(params) == null) {
            return StubServer.reply("0", "Invalid token");
        }
        String type = String.valueOf(params.get("type")), number = params.get("mobile"), operatorId = params.get("api_opr_id");
        JsonObject reply = StubServer.reply("1", "Details found");
        JsonObject data = new JsonObject();
        reply.add("data", data);
        data.addProperty("tel", number);
        switch (type) {
            case "prepaid": {
                JsonObject offers = server.data.getAsJsonObject("prepaid_offers");
                if (!offers.has(operatorId)) {
                    return StubServer.reply("0", "No offers for this operator");
                }
                data.add("offers", offers.get(operatorId));
                return reply;
            }
            case "dth_customer_name": {
                JsonObject customer = find(server.list("dth_customers"), "number", number);
                if (customer == null || !customer.get("operator").getAsString().equals(operatorId)) {
                    data.addProperty("status", 0);
                    data.addProperty("records", "Customer Not Found");
                } else {
                    JsonObject record = new JsonObject();
                    record.add("customerName", customer.get("name"));
                    data.addProperty("status", 1);
                    data.add("records", new JsonArray());
                    data.getAsJsonArray("records").add(record);
                }
                return reply;
            }
            case "ele_bill_info": {
                JsonObject fetch = server.data.getAsJsonObject("bill_fetch");
                JsonArray records = new JsonArray();
                JsonObject record = new JsonObject();
                records.add(record);
                data.add("records", records);
                if (!fetch.has(operatorId)) {
                    // the board offers no bill fetch: the agent types the amount
                    data.addProperty("status", 0);
                    record.addProperty("desc", "Bill fetch is not available for this board, enter the bill amount");
                    return reply;
                }
                data.addProperty("status", 1);
                JsonObject bill = find(fetch.getAsJsonArray(operatorId), "customer_id", number);
                if (bill == null || bill.has("paid")) {
                    record.addProperty("status", 0);
                    record.addProperty("desc", "No bill due for this customer number");
                } else {
                    data.addProperty("due_status", 1);
                    record.addProperty("status", 1);
                    record.add("CustomerName", bill.get("name"));
                    record.add("BillNumber", bill.get("bill_number"));
                    record.add("Billdate", bill.get("bill_date"));
                    record.add("Billamount", bill.get("amount"));
                    record.add("Duedate", bill.get("due_date"));
                }
                return reply;
            }
            default:
                return StubServer.reply("0", "Unknown type");
        }
    }

    /** Prepaid and DTH recharges (both post here; the DTH number comes as "mobile"). */
    public Object recharge(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        String operatorId = String.valueOf(params.get("api_opr_id"));
        JsonObject operator = find(operators("prepaid", "operator"), "id", operatorId);
        if (operator == null) {
            operator = find(operators("dth", "dth_operator"), "id", operatorId);
        }
        if (operator == null) {
            JsonObject reply = StubServer.reply("2", "The operator list has changed, choose the operator again");
            reply.add("operator", operators("prepaid", "operator"));
            return reply;
        }
        double amount = amount(params.get("amount"));
        if (amount <= 0) {
            return StubServer.reply("0", "Invalid amount");
        }
        String orderId = StubServer.newOrderId();
        if (!StubServer.move(agent, "balance", -amount, "Recharge", orderId)) {
            return StubServer.reply("0", "Insufficient wallet balance");
        }
        JsonArray recharges = StubServer.records(agent, "recharges");
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(recharges.size() + 1));
        row.addProperty("order_id", orderId);
        row.addProperty("txn_id", "TXN" + orderId.substring(3));
        row.addProperty("opr_txn_id", "OP" + orderId.substring(3));
        row.addProperty("mobile", params.get("mobile"));
        row.addProperty("amount", StubServer.money(amount));
        row.addProperty("status", "Success");
        row.addProperty("remark", "Recharge successful");
        row.add("user_id", agent.get("mobile"));
        row.addProperty("created_at", StubServer.now());
        row.addProperty("updated_at", StubServer.now());
        row.add("opr_name", operator.get("name"));
        row.addProperty("dispute_status", "");
        recharges.add(row);
        return StubServer.reply("1", "Recharge of " + StubServer.money(amount) + " to " + params.get("mobile") + " successful");
    }

    public Object payBill(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        JsonObject board = find(operators("electricity", "ele_operator"), "id", String.valueOf(params.get("api_opr_id")));
        if (board == null) {
            JsonObject reply = StubServer.reply("2", "The board list has changed, choose the board again");
            reply.add("operator", operators("electricity", "ele_operator"));
            return reply;
        }
        if (!"0".equals(params.get("type")) && !"1".equals(params.get("type"))) {
            return StubServer.reply("0", "Choose with or without commission");
        }
        double amount = amount(params.get("amount"));
        if (amount <= 0) {
            return StubServer.reply("0", "Invalid amount");
        }
        String orderId = StubServer.newOrderId();
        if (!StubServer.move(agent, "balance", -amount, "Electricity Bill", orderId)) {
            return StubServer.reply("0", "Insufficient wallet balance");
        }
        JsonObject fetch = server.data.getAsJsonObject("bill_fetch");
        JsonObject bill = fetch.has(board.get("id").getAsString()) ? find(fetch.getAsJsonArray(board.get("id").getAsString()), "customer_id", params.get("customer_id")) : null;
        if (bill != null) {
            bill.addProperty("paid", true);
        }
        JsonArray bills = StubServer.records(agent, "bills");
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(bills.size() + 1));
        row.addProperty("customer_id", params.get("customer_id"));
        row.addProperty("amount", StubServer.money(amount));
        row.addProperty("due_date", params.get("due_date"));
        row.addProperty("created_at", StubServer.now());
        row.addProperty("name", params.get("name"));
        row.addProperty("status", "Success");
        row.addProperty("remark", "Order " + orderId);
        row.add("operator", board.get("name"));
        row.addProperty("dispute_status", "");
        bills.add(row);
        return StubServer.reply("1", "Bill of " + StubServer.money(amount) + " paid");
    }

    public Object dispute(Map<String, String> params) {
        JsonObject agent = server.agent(params);
        if (agent == null) {
            return StubServer.reply("0", "Invalid token");
        }
        if (!"RR".equals(params.get("type"))) {
            return StubServer.reply("0", "Unknown dispute type");
        }
        JsonObject row = find(StubServer.records(agent, "recharges"), "id", String.valueOf(params.get("id")));
        if (row == null) {
            return StubServer.reply("0", "No such transaction");
        }
        if (!row.get("dispute_status").getAsString().isEmpty()) {
            return StubServer.reply("0", "A dispute is already raised");
        }
        row.addProperty("dispute_status", "Pending");
        row.addProperty("dispute_remark", params.get("remark"));
        return StubServer.reply("1", "Dispute raised");
    }
}
