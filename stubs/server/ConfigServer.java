package server;

import com.example.util.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's config server: serves a JSON file (stubs/config.json unless named) at the
 * path of Constant.SERVER_URL on a localhost port, and 404 at any other path.
 * Usage: java -cp target/classes server.ConfigServer [port [file]]
 */
public class ConfigServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new URL(Constant.SERVER_URL).getPort();
        start(port, Files.readAllBytes(Paths.get(args.length > 1 ? args[1] : "stubs/config.json")));
        System.out.println("Config server on port " + port);
    }

    public static HttpServer start(int port, byte[] body) throws IOException {
        String path = new URL(Constant.SERVER_URL).getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(path);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
