package stubserver;

import com.sun.net.httpserver.HttpServer;

class GameRoutes {
    static void register(HttpServer server) {
    }
}
