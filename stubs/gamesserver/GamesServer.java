// Stand-in for the games server that the lobby asks for its games list (a server that can't be had): a small HTTP
// server on 127.0.0.1 that answers GET /games_list with the JSON of games_list.json beside this file.
// Run on its own: java stubs/gamesserver/GamesServer.java [port]; point the app at it with
// -Dcontra.api.base_url=http://127.0.0.1:<port>/
package gamesserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class GamesServer {
    public static final Path DATA = Paths.get("stubs", "gamesserver", "games_list.json");

    /** Starts the server on the given port (0 = any free one); its base URL is baseUrl(server). */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/games_list", exchange -> {
            byte[] body = Files.readAllBytes(data);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, DATA);
        System.out.println("Games server at " + baseUrl(server));
    }
}
