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
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized Object answer(String call, JSONObject request) throws JSONException, Refused {
        switch (call) {
            case "address/add":
                return addAddress(request);
            default:
                throw new Refused("Unknown call: " + call);
        }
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
