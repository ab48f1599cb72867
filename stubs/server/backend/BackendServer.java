/*
 * Stand-in for the app's backend, run on this machine (127.0.0.1, a free port) by the tests and the
 * start command. It serves what ru.yandex.mobile.avia.kotlin.web.ApiContract and the place-suggest
 * call ask for and keeps everything in memory: sessions (POST /v2.0/hello/), each device's flights
 * and favorites (flight|favorite/add|list|drop/), the place dictionary (info/por/, with
 * Last-Modified and If-Modified-Since), the suggests made from it (suggest/?query=&lang=) and the
 * airlines' SVG logos that the flights name (logo/<code>.svg).
 * Every answer is made from what was sent; an unknown or expired X-SESSION gets 403. A hello's OAuth
 * token is checked with the sign-in stand-in (stubs/server/signin), and one it no longer accepts is
 * flagged in the answer (oauth_token_invalid).
 * start() points the app at it through the system property "avia.api.baseUrl".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BackendServer {
    public static final String BASE_URL_PROPERTY = "avia.api.baseUrl";
    public static final String[] LANGUAGES = {"ru", "uk", "en", "tr"};
    private static final Pattern FLIGHT_NUMBER = Pattern.compile("[A-Z0-9]{2}\\s?\\d{1,4}");
    private static BackendServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** session id -> the device (uuid) it was made for, and when it expires */
    private final Map<String, Object[]> sessions = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> flights = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> favorites = new HashMap<>();
    private final Map<String, JsonObject> places = new HashMap<>();
    private final Map<String, Long> placesModified = new HashMap<>();
    private long ttlSeconds;
    /** The body of the last hello, as the client sent it; null before the first. */
    private JsonObject lastHello;
    private int lastKey;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        reset();
    }

    /** Starts the one stand-in of this class loader (or returns it) and points the app at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer();
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.0/";
    }

    /** Forgets everything it was sent and reloads the places from the app's bundled dictionaries. */
    public synchronized void reset() throws IOException {
        sessions.clear();
        lastHello = null;
        flights.clear();
        favorites.clear();
        ttlSeconds = 3600;
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (String lang : LANGUAGES) {
            File file = new File("src/main/assets/dictionary/dictionary_" + lang + ".json");
            JsonObject data = new JsonObject();
            data.add("airports", new JsonArray());
            data.add("cities", new JsonArray());
            if (file.isFile()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                data = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("data");
            }
            places.put(lang, data);
            placesModified.put(lang, now);
        }
    }

    /** Sessions made from now on live this long. */
    public synchronized void setTtlSeconds(long seconds) {
        ttlSeconds = seconds;
    }

    /** Forgets every session, as a restarted server would; the devices' data stays. */
    public synchronized void dropSessions() {
        sessions.clear();
    }

    /** Adds a place ("airports" or "cities") to a dictionary, which changes its Last-Modified. */
    public synchronized void addPlace(String lang, String kind, String key, String title, String iata, String cityKey) {
        JsonObject place = new JsonObject();
        place.addProperty("key", key);
        place.addProperty("title", title);
        place.addProperty("iata", iata);
        place.addProperty("city_key", cityKey);
        places.get(lang).getAsJsonArray(kind).add(place);
        placesModified.put(lang, Math.max(System.currentTimeMillis() / 1000 * 1000,
                placesModified.get(lang) + 1000));
    }

    public synchronized int sessionCount() {
        return sessions.size();
    }

    public synchronized JsonObject lastHello() {
        return lastHello;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith("/hello/") && "POST".equals(exchange.getRequestMethod())) {
                hello(exchange);
                return;
            }
            if (path.contains("/logo/")) {
                logo(exchange, path.substring(path.lastIndexOf('/') + 1));
                return;
            }
            if (path.endsWith("/suggest/")) {
                suggest(exchange, query);
                return;
            }
            String sessionId = exchange.getRequestHeaders().getFirst("X-SESSION");
            Object[] session = sessionId == null ? null : sessions.get(sessionId);
            if (session == null || (Long) session[1] < System.currentTimeMillis()) {
                send(exchange, 403, error("unknown or expired session", null));
                return;
            }
            String device = (String) session[0];
            if (path.endsWith("/info/por/")) {
                dictionary(exchange, query.get("lang"));
            } else if (path.endsWith("/flight/add/")) {
                addFlights(exchange, device, query.get("flights"));
            } else if (path.endsWith("/flight/list/")) {
                JsonObject data = new JsonObject();
                data.add("flights", list(flights, device, query.get("key")));
                send(exchange, 200, success(data));
            } else if (path.endsWith("/favorite/add/")) {
                addFavorite(exchange, device, query.get("data"));
            } else if (path.endsWith("/favorite/list/")) {
                send(exchange, 200, success(list(favorites, device, query.get("key"))));
            } else if (path.endsWith("/flight/drop/") || path.endsWith("/favorite/drop/")) {
                Map<String, JsonObject> items = (path.endsWith("/flight/drop/") ? flights : favorites)
                        .computeIfAbsent(device, d -> new LinkedHashMap<>());
                String key = query.get("key");
                if (key == null || items.remove(key) == null) {
                    send(exchange, 400, badValue("key"));
                } else {
                    send(exchange, 200, success(new com.google.gson.JsonPrimitive(key)));
                }
            } else {
                send(exchange, 404, error("no such call: " + path, null));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private void hello(HttpExchange exchange) throws IOException {
        JsonObject arg;
        try {
            arg = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, badValue("body"));
            return;
        }
        String uuid = string(arg, "uuid");
        if (uuid == null || uuid.isEmpty()) {
            send(exchange, 400, badValue("uuid"));
            return;
        }
        lastHello = arg;
        String id = UUID.randomUUID().toString();
        sessions.put(id, new Object[]{uuid, System.currentTimeMillis() + ttlSeconds * 1000});
        JsonObject data = new JsonObject();
        data.addProperty("X-SESSION", id);
        data.addProperty("ttl_seconds", ttlSeconds);
        // the city: the first one of the dictionary in the country the client names
        String country = string(arg, "gps_country") != null ? string(arg, "gps_country") : string(arg, "country");
        String language = string(arg, "language") != null ? string(arg, "language") : "ru";
        data.addProperty("client_city", "");
        JsonObject dictionary = places.get(language);
        if (dictionary != null && country != null) {
            for (JsonElement city : dictionary.getAsJsonArray("cities")) {
                if (country.equalsIgnoreCase(string(city.getAsJsonObject(), "country"))) {
                    data.addProperty("client_city", string(city.getAsJsonObject(), "key"));
                    break;
                }
            }
        }
        // the languages it serves of those the client knows
        JsonArray languages = new JsonArray();
        JsonArray known = arg.has("known_languages") && arg.get("known_languages").isJsonArray()
                ? arg.getAsJsonArray("known_languages") : null;
        for (String lang : LANGUAGES) {
            if (known == null || known.contains(new com.google.gson.JsonPrimitive(lang))) {
                languages.add(lang);
            }
        }
        data.add("languages", languages);
        data.addProperty("oauth_token_invalid", !tokenAccepted(string(arg, "oauth_token")));
        send(exchange, 200, success(data));
    }

    /**
     * Whether the sign-in server (at the host of the setting "avia.passport.host") still accepts
     * the OAuth token a session is asked with, as the real backend checks it there; no token, or
     * no sign-in server set, has nothing to flag.
     */
    private static boolean tokenAccepted(String token) throws IOException {
        String host = System.getProperty("avia.passport.host");
        if (token == null || host == null) {
            return true;
        }
        HttpURLConnection info = (HttpURLConnection) new URL("https://" + host + "/1/yandex_login/info").openConnection();
        info.setRequestProperty("Authorization", "OAuth " + token);
        try {
            return info.getResponseCode() == 200;
        } finally {
            info.disconnect();
        }
    }

    private void dictionary(HttpExchange exchange, String lang) throws IOException {
        JsonObject data = lang == null ? null : places.get(lang);
        if (data == null) {
            send(exchange, 404, error("no dictionary for " + lang, null));
            return;
        }
        long modified = placesModified.get(lang);
        exchange.getResponseHeaders().set("Last-Modified", httpDate().format(new Date(modified)));
        String since = exchange.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null) {
            try {
                if (httpDate().parse(since).getTime() >= modified) {
                    exchange.sendResponseHeaders(304, -1);
                    return;
                }
            } catch (ParseException ignored) {
                // an unreadable date asks for the whole dictionary
            }
        }
        send(exchange, 200, success(data));
    }

    private void suggest(HttpExchange exchange, Map<String, String> query) throws IOException {
        String part = query.getOrDefault("query", "");
        JsonObject dictionary = places.get(query.getOrDefault("lang", "ru"));
        JsonArray suggests = new JsonArray();
        String[][] kinds = {{"cities", "city"}, {"airports", "airport"}};
        for (String[] kind : kinds) {
            for (JsonElement element : dictionary == null ? new JsonArray() : dictionary.getAsJsonArray(kind[0])) {
                JsonObject place = element.getAsJsonObject();
                String title = string(place, "title");
                if (part.isEmpty() || title == null
                        || !title.toLowerCase(Locale.ROOT).startsWith(part.toLowerCase(Locale.ROOT))) {
                    continue;
                }
                JsonObject params = new JsonObject();
                params.addProperty("id", string(place, "key"));
                params.addProperty("code", string(place, "iata") != null ? string(place, "iata") : string(place, "sirena"));
                params.addProperty("country", string(place, "country"));
                params.addProperty("region", string(place, "region"));
                JsonArray suggest = new JsonArray();
                suggest.add(kind[1]);
                suggest.add(title);
                suggest.add(params);
                suggests.add(suggest);
            }
        }
        JsonArray answer = new JsonArray();
        answer.add(part);
        answer.add(suggests);
        send(exchange, 200, answer);
    }

    private void addFlights(HttpExchange exchange, String device, String sent) throws IOException {
        JsonArray list;
        try {
            list = JsonParser.parseString(sent).getAsJsonArray();
        } catch (RuntimeException e) {
            send(exchange, 400, badValue("flights"));
            return;
        }
        JsonArray unknown = new JsonArray();
        for (JsonElement element : list) {
            String number = element.isJsonObject() ? string(element.getAsJsonObject(), "number") : null;
            // Only the shape of the number is checked: two letters or digits, an optional space,
            // then one to four digits, so SU 1234 passes. Any well-formed number is therefore
            // taken as a known flight, whereas the real backend lists in unknown_flights the
            // flights it does not know.
            if (number == null || !FLIGHT_NUMBER.matcher(number.trim().toUpperCase(Locale.ROOT)).matches()) {
                unknown.add(number);
            }
        }
        if (unknown.size() > 0 || list.size() == 0) {
            JsonObject data = new JsonObject();
            data.add("unknown_flights", unknown);
            send(exchange, 400, error("unknown flights", data));
            return;
        }
        String voyage = "v" + (++lastKey);
        JsonArray added = new JsonArray();
        for (JsonElement element : list) {
            JsonObject flight = element.getAsJsonObject().deepCopy();
            String number = string(flight, "number").trim().toUpperCase(Locale.ROOT);
            String key = "f" + (++lastKey);
            flight.addProperty("key", key);
            flight.addProperty("voyage_key", voyage);
            flight.addProperty("number", number);
            complete(flight, number);
            flights.computeIfAbsent(device, d -> new LinkedHashMap<>()).put(key, flight);
            added.add(flight);
        }
        JsonObject data = new JsonObject();
        data.add("flights", added);
        data.addProperty("voyage_key", voyage);
        send(exchange, 200, success(data));
    }

    /** An airline's logo: a square in a colour made from its code. */
    private void logo(HttpExchange exchange, String name) throws IOException {
        String svg = String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"32\" height=\"32\">"
                + "<rect width=\"32\" height=\"32\" fill=\"#%06X\"/></svg>", name.hashCode() & 0xFFFFFF);
        byte[] bytes = svg.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "image/svg+xml");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Fills in what the client leaves to the server: the airline, the airports and the arrival. */
    private void complete(JsonObject flight, String number) {
        // The airline is only its IATA code, the number's first two characters, with a generated
        // logo, not the carrier's name and logo the real backend gives.
        JsonObject company = new JsonObject();
        String iata = number.substring(0, 2);
        company.addProperty("id", iata);
        company.addProperty("iata", iata);
        company.addProperty("title", iata);
        company.addProperty("svg_logo", baseUrl() + "logo/" + iata + ".svg");
        flight.add("company", company);
        // The airports (unless the client sent a departure) and the flight time come from the
        // number's hash rather than from any schedule. For example, a hash of 250 with 10 airports
        // gives departure index 0, arrival index 1 and 60 + 250 % 240 = 70 minutes.
        int hash = Math.abs(number.hashCode());
        JsonArray airports = places.get("ru").getAsJsonArray("airports");
        if (!flight.has("departure") && airports.size() > 0) {
            flight.addProperty("departure", string(airports.get(hash % airports.size()).getAsJsonObject(), "key"));
            flight.addProperty("arrival", string(airports.get((hash + 1) % airports.size()).getAsJsonObject(), "key"));
        }
        int minutes = 60 + hash % 240;
        flight.addProperty("path_minutes", minutes);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        try {
            Date departure = format.parse(string(flight, "departure_datetime"));
            flight.addProperty("arrival_datetime", format.format(new Date(departure.getTime() + minutes * 60000L)));
        } catch (ParseException | NullPointerException e) {
            flight.add("arrival_datetime", JsonNull.INSTANCE);
        }
    }

    private void addFavorite(HttpExchange exchange, String device, String sent) throws IOException {
        JsonObject favorite;
        try {
            favorite = JsonParser.parseString(sent).getAsJsonObject();
        } catch (RuntimeException e) {
            send(exchange, 400, badValue("data"));
            return;
        }
        String key = "fav" + (++lastKey);
        favorite.addProperty("key", key);
        favorites.computeIfAbsent(device, d -> new LinkedHashMap<>()).put(key, favorite);
        JsonObject data = new JsonObject();
        data.addProperty("favorite_key", key);
        send(exchange, 200, success(data));
    }

    private JsonArray list(Map<String, Map<String, JsonObject>> all, String device, String key) {
        JsonArray result = new JsonArray();
        for (JsonObject item : all.getOrDefault(device, new LinkedHashMap<>()).values()) {
            if (key == null || key.equals(string(item, "key"))) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "success");
        response.add("data", data);
        return response;
    }

    private static JsonObject error(String message, JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "error");
        response.addProperty("message", message);
        response.add("data", data);
        return response;
    }

    /** The 400 answer for a value it can't read: {"data":{"description":{"errors":[{"error":[field,"Bad value"]}]}}} */
    private static JsonObject badValue(String field) {
        JsonArray fields = new JsonArray();
        fields.add(field);
        fields.add("Bad value");
        JsonObject entry = new JsonObject();
        entry.add("error", fields);
        JsonArray errors = new JsonArray();
        errors.add(entry);
        JsonObject description = new JsonObject();
        description.add("errors", errors);
        JsonObject data = new JsonObject();
        data.add("description", description);
        return error("bad value: " + field, data);
    }

    private void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                result.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return result;
    }

    private static SimpleDateFormat httpDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
