// REST stand-in of the identity, open API, mini-relay and audit services (HTTPS, port 443, data from stubs/data.json).
package no.lorlanor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * REST stand-in for the four REST services of the app, on one HTTPS server (JDK httpserver) at the
 * loopback address of stubs/hosts, serving stubs/data.json:
 * identity (POST connect/token with the password and refresh_token grants, GET connect/userinfo),
 * the open API (capabilities, vehicles, their locations, drive states and location history,
 * equipment, its locations and sensor data, trips and trip routes; page/pageSize paging),
 * the mini-relay API (POST v1/peripherals/detected) and the audit log (POST v1/write-audit-log),
 * whose posted rows it keeps. Bad logins and unknown refresh tokens get 400 with code E00001;
 * calls without a valid, unexpired bearer token get 401.
 */
public final class RestStub implements AutoCloseable {
    private static final Pattern LOCATION_HISTORY = Pattern.compile("/v1/vehicles/([^/]+)/location-history");
    private static final Pattern TRIP_ROUTE = Pattern.compile("/v1/trips/([^/]+)/route");

    private final StubData data;
    private final Tokens tokens;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** Bodies posted to v1/peripherals/detected, one entry per peripheral. */
    public final List<JsonObject> detectedPeripherals = new CopyOnWriteArrayList<>();
    /** Rows posted to v1/write-audit-log. */
    public final List<JsonObject> auditLog = new CopyOnWriteArrayList<>();

    public RestStub(StubData data, Tokens tokens, String host, int port) throws IOException, GeneralSecurityException {
        this.data = data;
        this.tokens = tokens;
        server = HttpsServer.create(new InetSocketAddress(StubTls.addressOf(host), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(StubTls.sslContext()));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public RestStub start() {
        server.start();
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            if (path.equals("/connect/token") && method.equals("POST")) {
                token(exchange, parseForm(body));
                return;
            }
            JsonObject caller = tokens.verify(exchange.getRequestHeaders().getFirst("Authorization"));
            if (caller == null) {
                send(exchange, 401, error("unauthorized", "missing, invalid or expired bearer token"));
                return;
            }
            Matcher history = LOCATION_HISTORY.matcher(path);
            Matcher route = TRIP_ROUTE.matcher(path);
            if (method.equals("GET") && path.equals("/connect/userinfo")) {
                send(exchange, 200, userInfo(data.find("users", "sub", caller.get("sub").getAsString())));
            } else if (method.equals("GET") && path.equals("/v1/api-capabilities")) {
                JsonArray items = new JsonArray();
                for (JsonElement c : data.array("capabilities")) {
                    JsonObject item = new JsonObject();
                    item.add("capability", c);
                    items.add(item);
                }
                send(exchange, 200, items(items));
            } else if (method.equals("GET") && path.equals("/v1/vehicles")) {
                send(exchange, 200, items(page(strip(data.array("vehicles"), "drive_state", "location_history"), query)));
            } else if (method.equals("GET") && path.equals("/v2/equipment")) {
                send(exchange, 200, items(page(equipment(query), query)));
            } else if (method.equals("POST") && path.equals("/v1/vehicles/locations")) {
                send(exchange, 200, items(byIds("vehicles", body, "location", "location")));
            } else if (method.equals("POST") && path.equals("/v1/vehicles/drive-states")) {
                send(exchange, 200, items(byIds("vehicles", body, "drive_state", "drive_state")));
            } else if (method.equals("POST") && path.equals("/v1/equipment/locations")) {
                send(exchange, 200, items(byIds("equipment", body, "location", "location")));
            } else if (method.equals("POST") && path.equals("/v1/equipment/sensor-data")) {
                send(exchange, 200, items(byIds("equipment", body, "sensor_data", "sensor_data")));
            } else if (method.equals("GET") && history.matches()) {
                JsonObject vehicle = data.find("vehicles", "id", history.group(1));
                if (vehicle == null) {
                    send(exchange, 404, error("not_found", "no vehicle " + history.group(1)));
                } else {
                    JsonObject list = new JsonObject();
                    list.addProperty("id", history.group(1));
                    list.add("locations", vehicle.get("location_history"));
                    send(exchange, 200, list);
                }
            } else if (method.equals("GET") && path.equals("/v1/trips")) {
                send(exchange, 200, items(trips(query)));
            } else if (method.equals("GET") && route.matches()) {
                JsonObject trip = data.find("trips", "id", route.group(1));
                if (trip == null) {
                    send(exchange, 404, error("not_found", "no trip " + route.group(1)));
                } else {
                    JsonObject result = new JsonObject();
                    result.addProperty("trip_id", route.group(1));
                    result.add("locations", trip.get("route"));
                    send(exchange, 200, result);
                }
            } else if (method.equals("POST") && path.equals("/v1/peripherals/detected")) {
                for (JsonElement item : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("items")) {
                    detectedPeripherals.add(item.getAsJsonObject());
                }
                exchange.sendResponseHeaders(204, -1);
            } else if (method.equals("POST") && path.equals("/v1/write-audit-log")) {
                auditLog.add(JsonParser.parseString(body).getAsJsonObject());
                exchange.sendResponseHeaders(204, -1);
            } else {
                send(exchange, 404, error("not_found", method + " " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error("bad_request", String.valueOf(e.getMessage())));
        } finally {
            exchange.close();
        }
    }

    private void token(HttpExchange exchange, Map<String, List<String>> form) throws IOException {
        String clientId = first(form, "client_id");
        String grant = first(form, "grant_type");
        JsonObject user = null;
        if (data.root.get("client_id").getAsString().equals(clientId)) {
            if ("password".equals(grant)) {
                JsonObject candidate = data.find("users", "username", String.valueOf(first(form, "username")));
                if (candidate != null && candidate.get("password").getAsString().equals(first(form, "password"))) {
                    user = candidate;
                }
            } else if ("refresh_token".equals(grant)) {
                user = tokens.redeemRefreshToken(first(form, "refresh_token"));
            }
        }
        if (user == null) {
            send(exchange, 400, error("invalid_grant", "E00001: invalid credentials"));
            return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("access_token", tokens.accessToken(user, tokens.lifetimeSeconds()));
        response.addProperty("expires_in", tokens.lifetimeSeconds());
        response.addProperty("token_type", "Bearer");
        response.addProperty("refresh_token", tokens.refreshToken(user));
        send(exchange, 200, response);
    }

    private static JsonObject userInfo(JsonObject user) {
        String claims = "http://schemas.lorlanor.no/identity/claims/";
        JsonObject info = new JsonObject();
        info.add(claims + "username", user.get("username"));
        info.add(claims + "organizationid", user.get("organizationid"));
        info.add(claims + "countrycode", user.get("countrycode"));
        for (String key : new String[] {"role", "name", "locale", "email", "phone_number", "sub"}) {
            info.add(key, user.get(key));
        }
        info.addProperty("email_verified", true);
        return info;
    }

    /** Equipment of the unitTypes asked for (all when none), active units only when is_active=true. */
    private JsonArray equipment(Map<String, List<String>> query) {
        List<String> types = query.getOrDefault("unitTypes", List.of());
        boolean activeOnly = "true".equals(first(query, "is_active"));
        JsonArray result = new JsonArray();
        for (JsonElement e : strip(data.array("equipment"), "sensor_data", "history", "input_states")) {
            JsonObject unit = e.getAsJsonObject().getAsJsonObject("unit");
            if (!types.isEmpty() && !types.contains(unit.get("type").getAsString())) continue;
            if (activeOnly && !"Active".equals(unit.get("status").getAsString())) continue;
            result.add(e);
        }
        return result;
    }

    /** Trips of vehicleId that start at or after dateFrom and, if given, before dateTo. */
    private JsonArray trips(Map<String, List<String>> query) {
        String vehicleId = first(query, "vehicleId");
        Instant from = queryTime(first(query, "dateFrom"));
        Instant to = queryTime(first(query, "dateTo"));
        JsonArray result = new JsonArray();
        for (JsonElement e : strip(data.array("trips"), "route")) {
            JsonObject trip = e.getAsJsonObject();
            Instant start = StubData.parseApiTime(
                    trip.getAsJsonObject("start").getAsJsonObject("location").get("timestamp").getAsString());
            if (vehicleId != null && !vehicleId.equals(trip.getAsJsonObject("vehicle").get("id").getAsString())) continue;
            if (from != null && start.isBefore(from)) continue;
            if (to != null && !start.isBefore(to)) continue;
            result.add(trip);
        }
        return result;
    }

    /** yyyy-MM-dd'T'HH:mm:ss, read as UTC; a longer value keeps its first 19 characters. */
    private static Instant queryTime(String text) {
        if (text == null || text.isEmpty()) return null;
        return LocalDateTime.parse(text.length() > 19 ? text.substring(0, 19) : text).toInstant(ZoneOffset.UTC);
    }

    /** {id, field} entries of the listed ids that exist, from the body's "ids". */
    private JsonArray byIds(String arrayName, String body, String field, String outName) {
        JsonArray result = new JsonArray();
        for (JsonElement id : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("ids")) {
            JsonObject item = data.find(arrayName, "id", id.getAsString());
            if (item == null) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("id", id.getAsString());
            entry.add(outName, item.get(field));
            result.add(entry);
        }
        return result;
    }

    /** 1-based page of pageSize items (1000 when not given). */
    private static JsonArray page(JsonArray all, Map<String, List<String>> query) {
        int page = Integer.parseInt(first(query, "page") == null ? "1" : first(query, "page"));
        int size = Integer.parseInt(first(query, "pageSize") == null ? "1000" : first(query, "pageSize"));
        if (page < 1 || size < 1) throw new IllegalArgumentException("page and pageSize start at 1");
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) result.add(all.get(i));
        return result;
    }

    /** Copies of the objects without the stand-in's own fields. */
    private static JsonArray strip(JsonArray all, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement e : all) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            for (String field : fields) copy.remove(field);
            result.add(copy);
        }
        return result;
    }

    private static JsonObject items(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private static JsonObject error(String error, String description) {
        JsonObject result = new JsonObject();
        result.addProperty("error", error);
        result.addProperty("error_description", description);
        return result;
    }

    private static String first(Map<String, List<String>> values, String key) {
        List<String> list = values.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> result = new HashMap<>();
        if (text == null || text.isEmpty()) return result;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            result.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
