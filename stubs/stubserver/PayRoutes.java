package stubserver;

import com.sun.net.httpserver.HttpServer;

class PayRoutes {
    static void register(HttpServer server) {
    }
}
