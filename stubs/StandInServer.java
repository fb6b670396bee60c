/*
 * STAND-IN SERVER (not part of the program): answers, on this machine, the HTTP calls the program
 * makes to outside hosts that cannot be reached here. Run with `java stubs/StandInServer.java`
 * (no build); it listens on 127.0.0.1:9099 and the program's settings point every outside URL at
 * it. Each handler below says which outside service it stands in for.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9099), 0);
        server.createContext("/", ex -> reply(ex, 200, "text/plain", "stand-in server"));
        // Licence server: always refuses.
        server.createContext("/licence", ex -> reply(ex, 403, "application/json",
                "{\"code\":403,\"message\":\"licence refused\"}"));
        server.start();
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
