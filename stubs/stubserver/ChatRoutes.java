package stubserver;

import com.sun.net.httpserver.HttpServer;

class ChatRoutes {
    static void register(HttpServer server) {
    }
}
