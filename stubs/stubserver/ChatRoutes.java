// Part of the stub server (StubServer): stands in for the chat SDK's server: init (signed), user info, unread counts, FAQs, photo uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat server: init (checks the Sign header and app key, answers a session), user info, unread
 * counts, FAQ lists and pages per entry, photo upload. Apps and FAQs come from chat-data.json (in
 * the directory -Dstub.dir names, default stubs/stubserver). Every /api route checks Sign; all but
 * init and faq also need the Token init gave.
 */
class ChatRoutes {
    /** The headers the chat SDK signs, in signing order (network SignUtil.SIGNED_HEADERS). */
    private static final String[] SIGNED = {"key", "request-id", "sign-version", "token",
            "xh-auth-token", "xh-os", "xh-sdk-version", "xh-source"};
    private static JsonObject data;
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();  // token -> app key
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();  // app/account -> info
    private static final Map<String, Integer> unread = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    static void register(HttpServer server) throws IOException {
        data = StubServer.GSON.fromJson(Files.readString(
                Path.of(System.getProperty("stub.dir", "stubs/stubserver"), "chat-data.json")), JsonObject.class);
        server.createContext("/api/v1/chat/init", ex -> {
            String body = text(ex);
            if (!signed(ex, body)) return;
            String token = UUID.randomUUID().toString();
            sessions.put(token, key(ex));
            Map<String, String> session = new HashMap<>();
            session.put("session_id", UUID.randomUUID().toString());
            session.put("player_id", "p-" + token.substring(0, 8));
            session.put("token", token);
            StubServer.reply(ex, 0, "ok", session);
        });
        server.createContext("/api/v1/chat/user", ex -> {
            String body = text(ex);
            if (!signed(ex, body) || !inSession(ex)) return;
            JsonObject user = StubServer.GSON.fromJson(body, JsonObject.class);
            if (user == null || !user.has("cpAccountId")) {
                StubServer.reply(ex, 400, "no account", null);
                return;
            }
            String id = key(ex) + "/" + user.get("cpAccountId").getAsString();
            users.put(id, user);
            unread.putIfAbsent(id, 0);
            StubServer.reply(ex, 0, "ok", null);
        });
        server.createContext("/api/v1/chat/unread", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            if (!signed(ex, query) || !inSession(ex)) return;
            Integer count = unread.get(key(ex) + "/" + param(query, "account_id"));
            if (count == null) StubServer.reply(ex, 404, "unknown user", null);
            else StubServer.reply(ex, 0, "ok", count);
        });
        // The service agent's side: a message to a player ({app_key, account_id}) adds one unread.
        server.createContext("/agent/message", ex -> {
            JsonObject msg = StubServer.readJson(ex);
            String id = msg.get("app_key").getAsString() + "/" + msg.get("account_id").getAsString();
            if (!users.containsKey(id)) {
                StubServer.reply(ex, 404, "unknown user", null);
                return;
            }
            unread.merge(id, 1, Integer::sum);
            StubServer.reply(ex, 0, "ok", users.get(id));
        });
        server.createContext("/api/v1/chat/faq", ex -> {
            String query = ex.getRequestURI().getRawQuery();
            if (!signed(ex, query)) return;
            JsonElement entry = data.getAsJsonObject("entries").get(param(query, "entry_uuid"));
            if (entry == null) {
                StubServer.reply(ex, 404, "unknown entry", null);
                return;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : entry.getAsJsonArray()) {
                JsonObject faq = e.getAsJsonObject().deepCopy();
                faq.remove("answer");
                faq.addProperty("url", StubServer.base(ex) + "faq/" + faq.get("uuid").getAsString());
                list.add(faq);
            }
            StubServer.reply(ex, 0, "ok", list);
        });
        server.createContext("/faq/", ex -> {
            String uuid = ex.getRequestURI().getPath().replaceAll(".*/", "");
            for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("entries").entrySet()) {
                for (JsonElement e : entry.getValue().getAsJsonArray()) {
                    JsonObject faq = e.getAsJsonObject();
                    if (faq.get("uuid").getAsString().equals(uuid)) {
                        String page = "<html><body><h1>" + faq.get("title").getAsString() + "</h1><p>"
                                + faq.get("answer").getAsString() + "</p></body></html>";
                        StubServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        });
        server.createContext("/api/v1/chat/upload", ex -> {
            String body = text(ex);
            if (!signed(ex, body) || !inSession(ex)) return;
            JsonObject photo = StubServer.GSON.fromJson(body, JsonObject.class);
            String id = UUID.randomUUID().toString();
            photos.put(id, Base64.getDecoder().decode(photo.get("content").getAsString()));
            StubServer.reply(ex, 0, "ok", StubServer.base(ex) + "photo/" + id);
        });
        server.createContext("/photo/", ex -> {
            byte[] bytes = photos.get(ex.getRequestURI().getPath().replaceAll(".*/", ""));
            StubServer.send(ex, bytes == null ? 404 : 200, "image/*", bytes == null ? new byte[0] : bytes);
        });
    }

    private static String text(HttpExchange ex) throws IOException {
        return new String(StubServer.readBytes(ex), StandardCharsets.UTF_8);
    }

    private static String key(HttpExchange ex) {
        return ex.getRequestHeaders().getFirst("Key");
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /**
     * Recomputes Sign as the SDK makes it: lower-case hex HMAC-SHA256, keyed with the app's secret,
     * over "name:value\n" for each signed header present, then the body (GET: the raw query).
     * Answers 401 and returns false when the app is unknown or the Sign does not match.
     */
    private static boolean signed(HttpExchange ex, String body) throws IOException {
        JsonElement secret = key(ex) == null ? null : data.getAsJsonObject("apps").get(key(ex));
        StringBuilder text = new StringBuilder();
        for (String name : SIGNED) {
            List<String> values = ex.getRequestHeaders().get(name);
            if (values != null && !values.isEmpty()) {
                text.append(name).append(':').append(String.join(",", values)).append('\n');
            }
        }
        text.append(body == null ? "" : body);
        try {
            if (secret != null) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret.getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                StringBuilder hex = new StringBuilder();
                for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                if (hex.toString().equals(ex.getRequestHeaders().getFirst("Sign"))) return true;
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        StubServer.reply(ex, 401, secret == null ? "unknown app key" : "sign error", null);
        return false;
    }

    private static boolean inSession(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("Token");
        if (token != null && key(ex).equals(sessions.get(token))) return true;
        StubServer.reply(ex, 403, "not initialised", null);
        return false;
    }
}
