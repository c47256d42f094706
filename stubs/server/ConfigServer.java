package server;

import com.example.util.Constant;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Stand-in for the app's config server: serves stubs/config.json at the path of SERVER_URL, else 404. */
public class ConfigServer {
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : new URL(Constant.SERVER_URL).getPort(),
                Files.readAllBytes(Paths.get("stubs/config.json")));
    }

    public static HttpServer start(int port, byte[] body) throws IOException {
        String path = new URL(Constant.SERVER_URL).getPath();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals(path);
            exchange.sendResponseHeaders(found ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_NOT_FOUND, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
