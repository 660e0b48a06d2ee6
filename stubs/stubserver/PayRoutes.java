// Part of the stub server (StubServer): stands in for the game SDK's payment server: product list, orders, purchase verification.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Payments: the product list (read from products.json, or the file -Dstub.products names, at each
 * request), orders (kept in memory) and Google purchase verification.
 */
class PayRoutes {
    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    static void register(HttpServer server) {
        server.createContext("/api/v1/sdk/products", PayRoutes::products);
        server.createContext("/api/v1/sdk/order", PayRoutes::createOrder);
        server.createContext("/api/v1/sdk/order/verify", PayRoutes::verify);
    }

    /** data: {"items": [{cp_product_id, product_id, type (1 one-time, 2 subscription)}]} */
    private static void products(HttpExchange ex) throws IOException {
        Path file = Path.of(System.getProperty("stub.products", "stubs/stubserver/products.json"));
        String text;
        try {
            text = Files.readString(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            StubServer.reply(ex, 500, "product list unavailable: " + file, null);
            return;
        }
        StubServer.reply(ex, 0, "success", StubServer.GSON.fromJson(text, JsonObject.class));
    }

    /** A new order for the logged-in caller: data {order_id, account_id (the user's id)}. */
    private static void createOrder(HttpExchange ex) throws IOException {
        JsonObject body = StubServer.readJson(ex);
        String accountId = GameRoutes.userOf(ex.getRequestHeaders().getFirst("Token"));
        if (accountId == null) {
            StubServer.reply(ex, 401, "not logged in", null);
            return;
        }
        String orderId = "ord" + NEXT_ID.incrementAndGet();
        body.addProperty("account_id", accountId);
        ORDERS.put(orderId, body);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("account_id", accountId);
        StubServer.reply(ex, 0, "success", order);
    }

    /**
     * Verifies a purchase of an order (productName is the order id): the order must exist and the
     * purchase token be given. The first answer is verified (code 0), later ones already verified.
     */
    private static void verify(HttpExchange ex) throws IOException {
        JsonObject body = StubServer.readJson(ex);
        String orderId = StubServer.text(body, "productName");
        String purchaseToken = StubServer.text(body, "purchase_token");
        JsonObject order = ORDERS.get(orderId);
        if (order == null) {
            StubServer.reply(ex, 404, "order not found: " + orderId, null);
        } else if (purchaseToken.isEmpty()) {
            StubServer.reply(ex, 400, "purchase_token is required", null);
        } else {
            synchronized (order) {
                if (order.has("verified_token")) {
                    StubServer.reply(ex, 409, "order already verified", null);
                    return;
                }
                order.addProperty("verified_token", purchaseToken);
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", orderId);
            data.addProperty("status", "verified");
            StubServer.reply(ex, 0, "success", data);
        }
    }
}
