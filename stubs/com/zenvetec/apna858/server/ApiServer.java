// Stand-in for the app's server, which can't be had here; the README names it. It keeps wallets,
// profiles and used transaction ids in memory and does the work of ADDFUND and UPDATE (see api).
package com.zenvetec.apna858.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ApiServer {
    private static final Type FIELDS = new TypeToken<Map<String, String>>() {}.getType();

    private final Gson gson = new Gson();
    private final Map<String, Long> wallets = new HashMap<>();
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    private final Set<String> transactionIds = new HashSet<>();
    private final HttpServer server;

    /** Starts serving on this machine's loopback address; port 0 takes a free one. */
    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addfund", exchange -> answer(exchange, addFund(form(read(exchange)))));
        server.createContext("/update", exchange -> answer(exchange, update(gson.fromJson(read(exchange), FIELDS))));
        server.start();
    }

    /** The base URL to hand the app in the system property apna858.api. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized long balance(String mobile) {
        return wallets.getOrDefault(mobile, 0L);
    }

    public synchronized Map<String, String> profile(String username) {
        return profiles.getOrDefault(username, Map.of());
    }

    private synchronized Map<String, Object> addFund(Map<String, String> request) {
        String mobile = request.get("mobile"), transactionId = request.get("transaction_id");
        long amount;
        try {
            amount = Long.parseLong(request.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (blank(request.get("token"))) return result(false, "Not signed in: token missing");
        if (blank(mobile)) return result(false, "Mobile missing");
        if (amount <= 0) return result(false, "Amount must be a whole number above 0");
        if (blank(transactionId) || !transactionIds.add(transactionId)) return result(false, "Transaction id missing or used before");
        long balance = wallets.merge(mobile, amount, Long::sum);
        return result(true, amount + " points added, balance " + balance);
    }

    private synchronized Map<String, Object> update(Map<String, String> request) {
        String username = request.get("username");
        if (blank(username) || blank(request.get("token"))) return result(false, "Not signed in: username or token missing");
        Map<String, String> profile = profiles.computeIfAbsent(username, name -> new HashMap<>());
        request.forEach((field, value) -> {
            if (!blank(value) && !field.equals("username") && !field.equals("token")) profile.put(field, value);
        });
        return result(true, "Profile updated");
    }

    private static Map<String, Object> result(boolean status, String message) {
        return Map.of("status", status, "message", message);
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void answer(HttpExchange exchange, Map<String, Object> result) throws IOException {
        byte[] json = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
