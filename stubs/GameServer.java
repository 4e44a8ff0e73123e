// Stand-in for the game server (not the real one): serves the three routes the app reads and the
// images they name, from stubs/data and stubs/images. Start it with `java stubs/GameServer.java PORT`
// from the project root; the tests and the start launcher run it in-process through start(0).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    /** Each route and the data file that answers it. */
    static final Map<String, String> ROUTES = new HashMap<>();
    static {
        ROUTES.put("/paris/game/api/", "paris_games.json");
        ROUTES.put("/viena/coreographies/api/", "vienna_choreographies.json");
        ROUTES.put("/viena/passwords/api/", "vienna_passwords.json");
    }

    /**
     * Listens on 127.0.0.1 at the given port (0 takes a free one) and returns the address the app
     * is to be pointed at, ending in "/".
     */
    public static String start(int port) throws IOException {
        Path root = Paths.get("stubs");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (ROUTES.containsKey(path)) {
                // Image URLs in the data name the stand-in wherever it listens.
                String json = new String(Files.readAllBytes(root.resolve("data").resolve(ROUTES.get(path))), StandardCharsets.UTF_8);
                reply(exchange, 200, "application/json; charset=utf-8", json.replace("{server}", address).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/") && Files.isRegularFile(root.resolve(path.substring(1)))) {
                reply(exchange, 200, "image/png", Files.readAllBytes(root.resolve(path.substring(1))));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return address + "/";
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Game server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
