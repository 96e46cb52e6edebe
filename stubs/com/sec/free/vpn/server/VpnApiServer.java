// Stand-in for the VPN API server at ApiEndpoints.BASE_URL_NORMAL, which can't be had here. A small
// local HTTP server on 127.0.0.1 over the data file servers.json (a classpath resource, from
// src/main/resources/com/sec/free/vpn/server/), in the app's encoding (plain JSON, as the app's
// ConverterFactories reads and writes it):
//   POST /<ApiEndpoints.GET_SERVER_PATH>: the data file's "config" (server lists, credentials, ad
//     settings) as the app's ConfigModel;
//   POST /<ApiEndpoints.VERIFY_SUBSCRIPTION>?token=..&sku=..: a PurchaseRecord whose expiredTime
//     (epoch ms) is the request time plus the SKU's plan length from the data file's "plans";
//     400 without a token, 404 for an unknown SKU.
// The app is pointed at it with the system property vpn.api.base.url (ApiEndpoints.BASE_URL_PROPERTY)
// set to start()'s base URL. By hand:
//   java -cp target/classes:<gson jar> com.sec.free.vpn.server.VpnApiServer [port]
package com.sec.free.vpn.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sec.free.vpn.network.service.ApiEndpoints;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

public final class VpnApiServer {

    private static final String DATA_FILE = "/com/sec/free/vpn/server/servers.json";
    private static final String SERVER_PATH = "/" + ApiEndpoints.GET_SERVER_PATH;
    private static final String VERIFY_PATH = "/" + ApiEndpoints.VERIFY_SUBSCRIPTION;

    private final HttpServer server;
    private final JsonObject config;
    private final JsonObject plans;

    /** Port 0 takes a free port. */
    public VpnApiServer(int port) throws IOException {
        JsonObject data = JsonParser.parseString(readDataFile()).getAsJsonObject();
        config = data.getAsJsonObject("config");
        plans = data.getAsJsonObject("plans");
        server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(SERVER_PATH, this::serveConfig);
        server.createContext(VERIFY_PATH, this::verifySubscription);
    }

    /** Starts serving and returns the base URL (with its trailing slash) to point the app at. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serveConfig(HttpExchange exchange) throws IOException {
        if (!accept(exchange, SERVER_PATH)) return;
        // The request body (the app's AdConfigRequest) carries nothing the answer depends on.
        exchange.getRequestBody().readAllBytes();
        send(exchange, 200, config.toString());
    }

    private void verifySubscription(HttpExchange exchange) throws IOException {
        if (!accept(exchange, VERIFY_PATH)) return;
        exchange.getRequestBody().readAllBytes();
        long requestTime = System.currentTimeMillis();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String token = query.get("token");
        String sku = query.get("sku");
        if (token == null || token.isEmpty()) {
            send(exchange, 400, error("missing token"));
            return;
        }
        JsonObject plan = sku == null ? null : plans.getAsJsonObject(sku);
        if (plan == null) {
            send(exchange, 404, error("unknown sku " + sku));
            return;
        }
        long expiredTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(requestTime), ZoneOffset.UTC)
                .plusMonths(plan.get("months").getAsLong())
                .plusDays(plan.get("days").getAsLong())
                .toInstant().toEpochMilli();
        JsonObject record = new JsonObject();
        record.addProperty("expiredTime", expiredTime);
        send(exchange, 200, record.toString());
    }

    /** Only POST to the exact path is answered; anything else gets 405 or 404. */
    private static boolean accept(HttpExchange exchange, String path) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(path)) {
            send(exchange, 404, error("not found"));
            return false;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("POST only"));
            return false;
        }
        return true;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body.toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String readDataFile() throws IOException {
        try (InputStream in = VpnApiServer.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) throw new IOException("data file " + DATA_FILE + " not on the class path");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String baseUrl = new VpnApiServer(port).start();
        System.out.println("VPN API stand-in at " + baseUrl
                + " (run the app with -D" + ApiEndpoints.BASE_URL_PROPERTY + "=" + baseUrl + ")");
    }
}
