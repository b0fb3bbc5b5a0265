// Stand-in for the ad-configuration server (an ad service) that SplashActivity POSTs to: on this
// machine only, it answers every POST with status "1" and the ad ids kept in ads.json beside it.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AdConfigServer {
    private final HttpServer server;

    /** Port 0 takes any free one. */
    public AdConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/ads";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String ads = new String(Files.readAllBytes(Paths.get("stubs", "adserver", "ads.json")), StandardCharsets.UTF_8);
        byte[] body = ("{\"status\":\"1\",\"ads\":" + ads.trim() + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
