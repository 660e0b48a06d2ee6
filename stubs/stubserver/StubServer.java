/*
 * Stand-in for the servers behind the game SDK and the chat SDK, which are not reachable here.
 * One small HTTP server (JDK HttpServer + Gson) on 127.0.0.1 that does their work for real, in
 * memory. Start: StubServer PORT. Tests start it in-process with start(0).
 * Routes: GameRoutes (login, uploads), PayRoutes (products, orders, verify), ChatRoutes (chat).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {
    public static final Gson GSON = new Gson();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stub server on " + baseUrl(server));
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        GameRoutes.register(server);
        PayRoutes.register(server);
        ChatRoutes.register(server);
        server.start();
        return server;
    }

    private static HttpServer shared;

    /** One server per process for tests: the SDKs' clients keep the first base URL they see. */
    public static synchronized String sharedBaseUrl() throws IOException {
        if (shared == null) shared = start(0);
        return baseUrl(shared);
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static byte[] readBytes(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The request body as a JSON object (empty when there is none). */
    public static JsonObject readJson(HttpExchange ex) throws IOException {
        String text = new String(readBytes(ex), StandardCharsets.UTF_8);
        JsonObject json = text.isBlank() ? null : GSON.fromJson(text, JsonObject.class);
        return json == null ? new JsonObject() : json;
    }

    /** A JSON field as text ("" when absent or null). */
    static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    /** This server's address as the client reached it, ending in "/". */
    static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
    }

    /** Answers with the envelope both SDKs read: {"code", "msg", "data"}; code 0 is success. */
    public static void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
