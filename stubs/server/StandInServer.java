// Stand-in for the app's own servers, which can't be had here: the API server (api.service.example),
// the statistics servers (stats1.example, stats2.example) and the feedback upload server
// (apiserver.example). A small HTTP server on this machine (the JDK's com.sun.net.httpserver) that
// serves only the calls the app makes: it stores what is posted (event batches, feedback, push
// tokens, uploaded files) and answers version, config, whitelists/blacklists, junk rules, language
// texts, weather and package lists from the data files in stubs/server/data. ServerRoute sends the
// app's calls here.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** The header ServerRoute puts the host the app named into. */
    public static final String HOST_HEADER = "X-Original-Host";

    /** What was posted to one path of one host: the request's headers and body. */
    public static final class Received {
        public final String host;
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Received(String host, String method, String path, Map<String, String> headers, byte[] body) {
            this.host = host;
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static StandInServer instance;

    private final HttpServer http;
    private final File dataDir;
    private final Gson gson = new Gson();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> snids = new HashMap<>();
    /** The receipt each device's user subscribed with, once it was accepted. */
    private final Map<String, JsonObject> members = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    /**
     * The server of this JVM, started on the first call on a free port of the loopback address.
     * Its data files are read from the folder named by the system property keepbooster.server.data,
     * else stubs/server/data under the working directory.
     */
    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer(new File(System.getProperty("keepbooster.server.data", "stubs/server/data")), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server does not start", e);
            }
        }
        return instance;
    }

    public StandInServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, so that its dispatcher thread is a daemon too and does not
        // keep the JVM alive.
        Thread starter = new Thread(http::start, "stand-in-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** "http://127.0.0.1:port", the address ServerRoute sends the app's calls to. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Everything posted to the given path (any host), oldest first. */
    public List<Received> received(String path) {
        List<Received> result = new ArrayList<>();
        synchronized (received) {
            for (Received r : received) {
                if (r.path.equals(path)) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    /** The uploaded file stored under the given path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst(HOST_HEADER);
            if (host == null) {
                host = "";
            }
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
            }
            Received request = new Received(host, method, path, headers, body);

            Object answer = answer(request, query);
            if (Boolean.getBoolean("keepbooster.server.log")) {
                // -Dkeepbooster.server.log=true: each call on the console, with what it posted.
                System.out.println("stand-in server: " + method + " " + host + path + (answer == null ? " 404" : " 200")
                        + (body.length > 0 ? " " + summary(request) : ""));
            }
            if (answer == null) {
                send(exchange, 404, "{\"code\":404,\"success\":false}");
            } else if (answer instanceof String) {
                send(exchange, 200, (String) answer);
            } else {
                send(exchange, 200, gson.toJson(answer));
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"success\":false}");
        }
    }

    /** The answer to one call, or null for a call the app does not make. */
    private Object answer(Received r, Map<String, String> query) throws IOException {
        String key = r.method + " " + r.path;
        if (r.host.startsWith("stats")) {
            // IggAgent's event batches: a JSON array posted to the agent's URL.
            if (key.equals("POST /v1/") && JsonParser.parseString(r.text()).isJsonArray()) {
                received.add(r);
                return "{\"code\":0}";
            }
            return null;
        }
        if (r.method.equals("PUT") && r.path.startsWith("/feedback/")) {
            // A feedback file, PUT straight to the domain that the upload token named (this server).
            received.add(r);
            synchronized (this) {
                files.put(r.path, r.body);
            }
            return "{\"code\":0}";
        }
        if (r.host.equals("apiserver.example")) {
            switch (key) {
                case "POST /file/token":
                    received.add(r);
                    return fileToken(JsonParser.parseString(r.text()).getAsJsonObject());
                case "POST /file/success":
                    received.add(r);
                    return "{\"code\":0}";
                default:
                    return null;
            }
        }
        if (!r.host.equals("api.service.example")) {
            return null;
        }
        switch (key) {
            case "POST /device/getsnid":
                return ok(snid(r));
            case "POST /push/setToken":
            case "POST /feedback/submit":
                received.add(r);
                return ok(null);
            case "POST /sys/update":
                return ok(version(r));
            case "POST /app/config_by_country":
                return ok(data("config.json"));
            case "GET /app/config/getByHash":
                return ok(appConfig(query.get("hash")));
            case "GET /library/aggregation/whitelist": {
                JsonObject lists = new JsonObject();
                for (String name : new String[]{"garbage_package_whitelist", "garbage_whitelist",
                        "ads_garbage_package_whitelist", "ads_garbage_whitelist"}) {
                    lists.add(name, library(name + ".json", query.get(name), "loacl_version"));
                }
                return ok(lists);
            }
            case "GET /library/all/battery_save_blacklist":
                return ok(data("battery_save_blacklist.json"));
            case "GET /library/all/battery_save_whitelist":
                return ok(data("battery_save_whitelist.json"));
            case "GET /library/all/competition_list":
                return ok(data("competition_list.json"));
            case "POST /library_by_country/socialapplist":
                return ok(data("socialapplist.json"));
            case "POST /subscription/allItems":
                return ok(data("subscription_items.json"));
            case "POST /subscription/googlePayVerifyReceipt":
                return verifyReceipt(r);
            case "POST /user/getUserLevel":
                return ok(userLevel(r));
            case "POST /weather/detail":
                return ok(data("weather.json"));
            case "GET /i18nText/getByHash":
                return ok(language(query.get("hash")));
            case "GET /library/updateall/afevent_whitelist":
                return ok(library("afevent_whitelist.json", query.get("version"), "localVersion"));
            case "GET /library/updateall/event_blacklist":
                return ok(library("event_blacklist.json", query.get("version"), "localVersion"));
            case "GET /library/complex/updateall/behavior_blacklist":
                return ok(library("behavior_blacklist.json", query.get("version"), "loacl_version"));
            case "GET /library/complex/updateall/specialclear_garbage":
                return ok(library("specialclear_garbage.json", query.get("version"), "localVersion"));
            case "GET /library/aggregation/garbages": {
                JsonObject both = new JsonObject();
                both.add("garbage", library("garbage.json", query.get("garbage"), "localVersion"));
                both.add("ads_garbage", library("ads_garbage.json", query.get("ads_garbage"), "localVersion"));
                return ok(both);
            }
            default:
                return null;
        }
    }

    /** What a post holds, for the log: the events of an event batch, else the start of its body. */
    private static String summary(Received r) {
        String text = r.text();
        if (r.host.startsWith("stats") && text.startsWith("[")) {
            List<String> events = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject event = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                events.add(event.has("behavior_id") ? String.valueOf(event.get("behavior_id")) : String.valueOf(event.get("event")));
            }
            return "events " + events;
        }
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }

    /** The ResponseModel the app reads: code 0, success, data. */
    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("success", true);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private JsonElement data(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text);
    }

    /** The device's "base" header, which HeaderInterceptor adds to each API call. */
    private static JsonObject base(Received r) {
        String base = r.headers.get("base");
        return base == null ? new JsonObject() : JsonParser.parseString(base).getAsJsonObject();
    }

    /** One snid per device id, given out on the first call and kept. */
    private synchronized JsonElement snid(Received r) {
        JsonObject base = base(r);
        String deviceId = base.has("device_id") ? base.get("device_id").getAsString() : "";
        String snid = snids.get(deviceId);
        boolean newUser = snid == null;
        if (newUser) {
            snid = "sn" + (snids.size() + 1);
            snids.put(deviceId, snid);
        }
        JsonObject user = new JsonObject();
        user.addProperty("snid", snid);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("new_user", newUser);
        return user;
    }

    /**
     * version.json holds the newest version; the answer says whether the client's version name
     * (outer_version of the base header) is that one or newer, and asks for no update when it is.
     */
    private JsonElement version(Received r) throws IOException {
        JsonObject newest = data("version.json").getAsJsonObject();
        JsonObject base = base(r);
        String client = base.has("outer_version") ? base.get("outer_version").getAsString() : "0";
        boolean latest = compareVersions(client, newest.get("version").getAsString()) >= 0;
        newest.addProperty("isLastest", latest);
        if (latest) {
            newest.addProperty("updateType", 0);
            newest.addProperty("forceUpdate", false);
            newest.addProperty("forceType", 0);
        }
        return newest;
    }

    static int compareVersions(String a, String b) {
        String[] pa = a.split("[^0-9]+");
        String[] pb = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** language.json holds the texts and their hash; a client holding that hash is told it is latest. */
    private JsonElement language(String hash) throws IOException {
        JsonObject held = data("language.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        boolean latest = hash != null && hash.equals(held.get("hash").getAsString());
        answer.addProperty("latest", latest);
        answer.addProperty("hash", held.get("hash").getAsString());
        if (!latest) {
            answer.add("texts", held.get("texts"));
        }
        return answer;
    }

    /**
     * A receipt is accepted when Google Play holds its purchase token (the billing stand-in, where
     * only a test adds a purchase); the device's user is then a member with that product.
     */
    private synchronized JsonObject verifyReceipt(Received r) {
        JsonObject receipt = JsonParser.parseString(r.text()).getAsJsonObject();
        String token = receipt.has("purchase_token") ? receipt.get("purchase_token").getAsString() : "";
        boolean valid = com.android.billingclient.api.BillingClient.isPurchased(token);
        if (valid) {
            JsonObject base = base(r);
            members.put(base.has("device_id") ? base.get("device_id").getAsString() : "", receipt);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("success", valid);
        return answer;
    }

    /**
     * The device's user level: 1 with the subscription detail while Google Play still holds the
     * purchase of an accepted receipt, else 0.
     */
    private synchronized JsonElement userLevel(Received r) throws IOException {
        JsonObject base = base(r);
        JsonObject receipt = members.get(base.has("device_id") ? base.get("device_id").getAsString() : "");
        String product = receipt != null && com.android.billingclient.api.BillingClient.isPurchased(
                receipt.get("purchase_token").getAsString()) ? receipt.get("product_id").getAsString() : null;
        JsonObject detail = new JsonObject();
        detail.addProperty("exist", product != null);
        detail.addProperty("status", product != null ? 1 : 0);
        JsonObject level = new JsonObject();
        level.addProperty("memberlevel", product != null ? 1 : 0);
        if (product != null) {
            detail.addProperty("item_id", product);
            for (JsonElement item : data("subscription_items.json").getAsJsonObject().getAsJsonArray("vip")) {
                if (product.equals(item.getAsJsonObject().get("item_id").getAsString())) {
                    level.addProperty("period", item.getAsJsonObject().get("period").getAsInt());
                }
            }
        }
        level.add("detail", detail);
        return level;
    }

    /** app_config.json holds the app settings and their hash; a client holding that hash is told it is latest. */
    private JsonElement appConfig(String hash) throws IOException {
        JsonObject held = data("app_config.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        boolean latest = hash != null && hash.equals(held.get("hash").getAsString());
        answer.addProperty("latest", latest);
        answer.addProperty("hash", held.get("hash").getAsString());
        if (!latest) {
            answer.add("config", held.get("config"));
        }
        return answer;
    }

    /**
     * A library file holds its version and contents; a client at that version or newer is told it
     * is latest and gets no contents.
     */
    private JsonElement library(String name, String clientVersion, String localVersionField) throws IOException {
        JsonObject held = data(name).getAsJsonObject();
        long version = held.get("version").getAsLong();
        long local = clientVersion == null ? 0 : Long.parseLong(clientVersion);
        JsonObject answer = new JsonObject();
        answer.addProperty("version", version);
        answer.addProperty(localVersionField, local);
        answer.addProperty("is_latest", local >= version);
        if (local < version) {
            answer.add("library", held.get("library"));
        }
        return answer;
    }

    /**
     * The upload token for a feedback file: where to PUT it (this server), and whether a file of
     * that hash is already held.
     */
    private synchronized JsonObject fileToken(JsonObject request) {
        String fileKey = request.get("file_key").getAsString();
        String name = request.get("name").getAsString();
        String path = "feedback/" + fileKey + "/" + name;
        JsonObject data = new JsonObject();
        data.addProperty("bucket", "feedback");
        data.addProperty("path", path);
        data.addProperty("token", UUID.randomUUID().toString());
        data.addProperty("exist", files.containsKey("/" + path) ? 1 : 0);
        data.addProperty("domain", baseUrl());
        data.addProperty("expire", System.currentTimeMillis() + 3600_000L);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> result = new HashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
