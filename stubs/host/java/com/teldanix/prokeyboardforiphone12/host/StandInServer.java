// Host side, not app code: the HTTPS stand-in for the remote settings database and the wallpaper API,
// serving the files of a data folder (stubs/data) to both host names (the hosts file points them here).
package com.teldanix.prokeyboardforiphone12.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    /** Request paths served from a file of another name: the database root (REST form), the wallpaper API. */
    private static final Map<String, String> ALIASES = Map.of(
            "/.json", "settings.json",
            "/api/get_wallpaper.php", "api/get_wallpaper.json");
    private static final Map<String, String> TYPES = Map.of(
            "json", "application/json; charset=utf-8", "png", "image/png", "jpg", "image/jpeg");
    private static HttpsServer server;

    public static void start() throws Exception {
        start(Paths.get("stubs/data"));
    }

    /** Serves the files under root on 127.0.0.1:443 with the build's certificate (target/tls/server.jks). */
    public static synchronized void start(Path root) throws Exception {
        stop();
        Path base = root.toAbsolutePath().normalize();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream("target/tls/server.jks")) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> serve(ex, base));
        // Requests are served side by side, as Glide and Volley send them.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(HttpExchange ex, Path base) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path file = base.resolve(ALIASES.getOrDefault(path, path.substring(1))).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String name = file.getFileName().toString();
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().add("Content-Type",
                TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
