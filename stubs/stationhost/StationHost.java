// Stand-in for the app's station feed host https://stations.example: serves a folder over HTTP
// on 127.0.0.1 and makes this JVM route https://stations.example/... to it, so the app's fixed
// addresses stay as they are. While no host runs, stations.example connections are refused.
package stationhost;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StationHost {
    // JVM-wide, because under Robolectric this class may be loaded by several classloaders.
    private static final String PORT_KEY = "stationhost.port";

    private final HttpServer server;

    private StationHost(HttpServer server) {
        this.server = server;
    }

    public static StationHost start(File folder) throws IOException {
        install();
        Path root = folder.toPath().toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                String name = file.toString();
                String type = name.endsWith(".xml") ? "text/xml" : name.endsWith(".png") ? "image/png"
                        : "application/octet-stream";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(PORT_KEY, String.valueOf(server.getAddress().getPort()));
        return new StationHost(server);
    }

    public void stop() {
        server.stop(0);
        if (String.valueOf(server.getAddress().getPort()).equals(System.getProperty(PORT_KEY))) {
            System.clearProperty(PORT_KEY);
        }
    }

    private static void install() throws IOException {
        URL base = new URL("https://localhost/"); // keeps the JDK's own https handler
        try {
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new Handler(base) : null);
        } catch (Error alreadyInstalled) {
            // a factory can be set only once per JVM; ours reads the port on every connection
        }
    }

    private static final class Handler extends URLStreamHandler {
        private final URL base;

        Handler(URL base) {
            this.base = base;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            if (!"stations.example".equalsIgnoreCase(url.getHost())) {
                URL normal = new URL(base, url.toExternalForm());
                return proxy == null ? normal.openConnection() : normal.openConnection(proxy);
            }
            String port = System.getProperty(PORT_KEY);
            if (port == null) {
                throw new ConnectException("stations.example stand-in is not running");
            }
            return new URL("http", "127.0.0.1", Integer.parseInt(port), url.getFile()).openConnection(Proxy.NO_PROXY);
        }
    }
}
