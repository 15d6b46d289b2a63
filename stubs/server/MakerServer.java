// Stand-in for the app maker's server (not the real server), JDK only, under /m/:
//   POST /m/api/queryConfigByKey (form field "key") answers the JSON the config file holds for the key,
//   any other /m/ path serves a file from the images folder (404 when missing).
// Usage: java stubs/server/MakerServer.java PORT CONFIG_FILE IMAGES_FOLDER
// The config file is a properties file: each key maps to its answer's JSON on one line.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.Executors;

public class MakerServer {

    private static final String UNKNOWN_KEY = "{\"code\":0,\"msg\":\"no config for this key\"}";

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java MakerServer.java PORT CONFIG_FILE IMAGES_FOLDER");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Properties config = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            config.load(reader);
        }
        Path images = Paths.get(args[2]).toAbsolutePath().normalize();

        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/m/", exchange -> {
            try (exchange) {
                String path = exchange.getRequestURI().getPath().substring("/m/".length());
                if (path.equals("api/queryConfigByKey")) {
                    answerConfig(exchange, config);
                } else {
                    serveFile(exchange, images, path);
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("MakerServer listening on http://localhost:" + port + "/m/ (" + config.size()
                + " config keys, images from " + images + ")");
    }

    // Reads the form field "key" and answers its JSON, or the code-0 answer for an unknown key.
    private static void answerConfig(HttpExchange exchange, Properties config) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (name.equals("key")) {
                key = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8);
                break;
            }
        }
        String json = key == null ? null : config.getProperty(key);
        send(exchange, 200, "application/json; charset=utf-8",
                (json != null ? json : UNKNOWN_KEY).getBytes(StandardCharsets.UTF_8));
    }

    // Serves a file inside the images folder, with the content type of its extension.
    private static void serveFile(HttpExchange exchange, Path images, String name) throws IOException {
        Path file = images.resolve(name).normalize();
        if (!file.startsWith(images) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Length -1 means no body; 0 would mean chunked.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
