// Stand-in for the shop's server (it can't be had here); only the tests and the README's start
// command run it. It starts from stubs/server/shop.json, keeps its data in memory, serves the
// calls the app's models make (a JSON body posted to /<call>) and computes every answer from the
// request and its data. A reply is {"succeed":1,"data":...} or {"succeed":0,"error":"..."}.
package com.telnotix.server;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnotix.app.ResourceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Function;

public class ShopServer {
    private final HttpServer http;
    /** The shop's data, as the calls have left it. */
    public final JSONObject data;

    static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    public ShopServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/shop.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port of this machine and points the app's server setting at it. */
    public static ShopServer start(Context app) throws IOException, JSONException {
        ShopServer server = new ShopServer(0);
        app.getSharedPreferences(ResourceUtil.PREFS, Context.MODE_PRIVATE).edit()
                .putString("server_url", server.url()).commit();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring(1);
        if (call.equals("pay/page")) {
            // Payment is a billing service: this page marks nothing paid, it only ends the payment.
            reply(exchange, "text/html", "<html><body><p>" + exchange.getRequestURI().getQuery()
                    + "</p><button onclick=\"app.finishPay()\">Finish</button></body></html>");
            return;
        }
        if (call.equals("bonus/readme")) {
            reply(exchange, "text/html", "<html><body><p>" + data.optString("bonus_readme") + "</p></body></html>");
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        JSONObject reply = new JSONObject();
        try {
            try {
                reply.put("data", answer(call, new JSONObject(body.toString("UTF-8"))));
                reply.put("succeed", 1);
            } catch (Refused | JSONException e) {
                reply.put("succeed", 0).put("error", e.getMessage());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        reply(exchange, "application/json", reply.toString());
    }

    private static void reply(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized Object answer(String call, JSONObject request) throws JSONException, Refused {
        switch (call) {
            case "address/add":
                return addAddress(request);
            case "order/list":
                return orders(request.getString("type"));
            case "order/pay":
                return new JSONObject().put("pay_url", url() + "pay/page?order_id=" + order(request, "await_pay", "await_pay"));
            case "order/cancel":
                return order(request, "await_pay", "canceled");
            case "order/affirm":
                return order(request, "shipped", "received");
            case "order/complete":
                return order(request, "received", "finished");
            case "shop/config":
                return new JSONObject().put("payments", data.get("payments"))
                        .put("config", new JSONObject().put("bonus_readme_url", url() + "bonus/readme"));
            case "bonus/list":
                return bonuses(request.getString("status"));
            case "recharge/record":
                return records(request.optString("type"), request.getInt("page"), request.getInt("count"));
            case "recharge/cancel":
                return cancelRecord(request.optString("account_id"));
            case "sms/send":
                if (!request.optString("mobile").matches("\\d{11}")) {
                    throw new Refused("The mobile number must have 11 digits");
                }
                // What an SMS gateway would deliver to the phone; tests read it from sms_codes.
                data.getJSONObject("sms_codes").put(request.getString("mobile"), String.format("%06d", new java.util.Random().nextInt(1000000)));
                return new JSONObject();
            case "sms/check":
                if (!request.optString("code").equals(data.getJSONObject("sms_codes").optString(request.optString("mobile"), null))) {
                    throw new Refused("The code is wrong");
                }
                return new JSONObject();
            default:
                throw new Refused("Unknown call: " + call);
        }
    }

    /** The orders of a tab; the finished tab also holds the received orders still to complete. */
    private JSONArray orders(String type) throws JSONException {
        JSONArray orders = data.getJSONArray("orders");
        JSONArray shown = new JSONArray();
        for (int i = 0; i < orders.length(); i++) {
            String status = orders.getJSONObject(i).getString("status");
            if (status.equals(type) || type.equals("finished") && status.equals("received")) {
                shown.put(orders.getJSONObject(i));
            }
        }
        return shown;
    }

    /** The red packets of a status: used, expired (past their end date unused) or usable. */
    private JSONArray bonuses(String status) throws JSONException {
        JSONArray bonuses = data.getJSONArray("bonuses");
        JSONArray shown = new JSONArray();
        String today = java.time.LocalDate.now().toString();
        for (int i = 0; i < bonuses.length(); i++) {
            JSONObject bonus = bonuses.getJSONObject(i);
            boolean used = bonus.getBoolean("used");
            boolean expired = !used && bonus.getString("end_date").compareTo(today) < 0;
            if (status.equals(used ? "used" : expired ? "expired" : "usable")) {
                shown.put(bonus);
            }
        }
        return shown;
    }

    /** One page of the wallet records of a type ("" for all), and whether more pages follow. */
    private JSONObject records(String type, int page, int count) throws JSONException {
        JSONArray records = data.getJSONArray("account_records");
        JSONArray ofType = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            if (type.isEmpty() || type.equals(records.getJSONObject(i).getString("type"))) {
                ofType.put(records.getJSONObject(i));
            }
        }
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * count; i < Math.min(page * count, ofType.length()); i++) {
            shown.put(ofType.get(i));
        }
        return new JSONObject().put("records", shown).put("paginated", new JSONObject()
                .put("total", ofType.length()).put("count", shown.length()).put("more", page * count < ofType.length() ? 1 : 0));
    }

    private JSONObject cancelRecord(String accountId) throws JSONException, Refused {
        return move("account_records", "record", record -> record.optString("account_id"), accountId, "unpaid", "canceled");
    }

    /** Moves the request's order from one status to another; returns its id. */
    private String order(JSONObject request, String from, String to) throws JSONException, Refused {
        String orderId = request.optString("order_id");
        move("orders", "order", order -> order.optJSONObject("order_info").optString("order_id"), orderId, from, to);
        return orderId;
    }

    /** Moves the item of a list with the id from one status to another, or refuses. */
    private JSONObject move(String list, String kind, Function<JSONObject, String> idOf, String id, String from, String to)
            throws JSONException, Refused {
        JSONArray items = data.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (idOf.apply(item).equals(id)) {
                if (!item.getString("status").equals(from)) {
                    throw new Refused("The " + kind + " is " + item.getString("status") + ", not " + from);
                }
                return item.put("status", to);
            }
        }
        throw new Refused("No such " + kind);
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; i < values.length(); i++) {
            if (values.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private Object addAddress(JSONObject request) throws JSONException, Refused {
        if (request.optString("consignee").isEmpty()) {
            throw new Refused("The consignee is missing");
        }
        if (!request.optString("mobile").matches("\\d{11}")) {
            throw new Refused("The mobile number must have 11 digits");
        }
        if (!request.optString("zipcode").matches("\\d{6}")) {
            throw new Refused("The zip code must have 6 digits");
        }
        for (String key : new String[]{"country", "province", "city", "district"}) {
            if (!contains(data.getJSONArray("regions"), request.optString(key))) {
                throw new Refused("Unknown region: " + request.optString(key));
            }
        }
        JSONArray addresses = data.getJSONArray("addresses");
        request.put("address_id", String.valueOf(addresses.length() + 1));
        addresses.put(request);
        return new JSONObject().put("address_id", request.get("address_id"));
    }
}
