// Part of the stub server (StubServer): stands in for the game SDK's server: login by token, pre-signed uploads.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Game SDK: login by a Google / Facebook token (the users below), and pre-signed image uploads
 * (pre-sign gives a PUT URL on this server and a file id, the PUT stores the bytes, confirm gives
 * the file's URL, a GET of it returns the bytes). Uploading needs a logged-in Token header.
 */
class GameRoutes {
    /** The known users: "type:token" (2 Google id token, 3 Facebook access token). */
    private static final Map<String, String[]> USERS = Map.of(
            "2:google-id-token-ann", new String[]{"10001", "Ann"},
            "3:facebook-token-bob", new String[]{"10002", "Bob"});
    /** Session token -> user id. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private static final class StoredFile {
        final String category, name, contentType;
        volatile byte[] bytes;

        StoredFile(String category, String name, String contentType) {
            this.category = category;
            this.name = name;
            this.contentType = contentType;
        }
    }

    static void register(HttpServer server) {
        server.createContext("/api/v1/sdk/login", GameRoutes::login);
        server.createContext("/api/v1/sdk/upload/pre-sign", GameRoutes::preSign);
        server.createContext("/api/v1/sdk/upload/confirm", GameRoutes::confirm);
        server.createContext("/upload/", GameRoutes::put);
        server.createContext("/files/", GameRoutes::get);
    }

    /** The user a session token (from login) belongs to, or null. */
    static String userOf(String session) {
        return session == null ? null : SESSIONS.get(session);
    }

    /** body {type, token}; data {user_id, nickname, token (the session token for later requests)}. */
    private static void login(HttpExchange ex) throws IOException {
        JsonObject body = StubServer.readJson(ex);
        String token = StubServer.text(body, "token");
        String[] user = USERS.get(StubServer.text(body, "type") + ":" + token);
        if (token.isEmpty()) {
            StubServer.reply(ex, 400, "token is required", null);
        } else if (user == null) {
            StubServer.reply(ex, 401, "invalid token", null);
        } else {
            String session = UUID.randomUUID().toString();
            SESSIONS.put(session, user[0]);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", user[0]);
            data.addProperty("nickname", user[1]);
            data.addProperty("token", session);
            StubServer.reply(ex, 0, "success", data);
        }
    }

    /** body {category, content_type, file_name, file_size}; data {upload_url, file_id}. */
    private static void preSign(HttpExchange ex) throws IOException {
        JsonObject body = StubServer.readJson(ex);
        String session = ex.getRequestHeaders().getFirst("Token");
        String name = StubServer.text(body, "file_name");
        String contentType = StubServer.text(body, "content_type");
        if (userOf(session) == null) {
            StubServer.reply(ex, 401, "not logged in", null);
        } else if (name.isEmpty() || !contentType.startsWith("image/")) {
            StubServer.reply(ex, 400, "an image file_name and content_type are required", null);
        } else {
            String id = "f" + NEXT_ID.incrementAndGet();
            FILES.put(id, new StoredFile(StubServer.text(body, "category"), name, contentType));
            JsonObject data = new JsonObject();
            data.addProperty("upload_url", StubServer.base(ex) + "upload/" + id);
            data.addProperty("file_id", id);
            StubServer.reply(ex, 0, "success", data);
        }
    }

    /** PUT /upload/{id}: the Content-Type must be the one pre-signed. */
    private static void put(HttpExchange ex) throws IOException {
        StoredFile file = FILES.get(ex.getRequestURI().getPath().substring("/upload/".length()));
        byte[] bytes = StubServer.readBytes(ex);
        if (!"PUT".equals(ex.getRequestMethod()) || file == null) {
            StubServer.send(ex, 404, "text/plain", "no such upload".getBytes());
        } else if (!file.contentType.equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            StubServer.send(ex, 403, "text/plain", "content type does not match the signature".getBytes());
        } else {
            file.bytes = bytes;
            StubServer.send(ex, 200, "text/plain", new byte[0]);
        }
    }

    /** body {category, file_id}; data {url}, filed under the pre-signed category, once the bytes are uploaded. */
    private static void confirm(HttpExchange ex) throws IOException {
        String id = StubServer.text(StubServer.readJson(ex), "file_id");
        StoredFile file = FILES.get(id);
        if (file == null || file.bytes == null) {
            StubServer.reply(ex, 404, "file not uploaded: " + id, null);
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("url", StubServer.base(ex) + "files/" + file.category + "/" + id + "/" + file.name);
            StubServer.reply(ex, 0, "success", data);
        }
    }

    /** GET /files/{category}/{id}/{name}: the uploaded bytes. */
    private static void get(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        StoredFile file = parts.length > 3 ? FILES.get(parts[3]) : null;
        if (file == null || file.bytes == null) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes());
        } else {
            StubServer.send(ex, 200, file.contentType, file.bytes);
        }
    }
}
