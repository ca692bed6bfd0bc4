// Stand-in for the app's download host (downloads.example) in tests and the start: a small HTTPS
// server on 127.0.0.1 that serves the files of a test-data folder at /files/<name>. The JVM reaches
// it through -Djdk.net.hosts.file and trusts its key through -Djavax.net.ssl.trustStore.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Serves folder/<name> at https://127.0.0.1:port/files/<name> with the PKCS12 key at System property app.tls.keystore. */
public final class AssetServer {
    public final int port;
    /** Pause after each 8 KB sent, as over a slow network (0: none). */
    public volatile int pauseMs;
    private HttpsServer server;

    public AssetServer() {
        this(443);
    }

    public AssetServer(int port) {
        this.port = port;
    }

    public void start(File folder) throws IOException, GeneralSecurityException {
        String keystore = System.getProperty("app.tls.keystore");
        if (keystore == null)
            throw new IllegalStateException("System property app.tls.keystore (server.p12) is not set");
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (BindException e) {
            throw new IOException("port " + port + " needs root (or CAP_NET_BIND_SERVICE): " + e, e);
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/files/", exchange -> serve(folder, exchange, pauseMs));
        server.start();
    }

    public void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    private static void serve(File folder, HttpExchange exchange, int pauseMs) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File file = new File(folder, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().add("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody(); InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                if (pauseMs > 0) {
                    out.flush();
                    try {
                        Thread.sleep(pauseMs);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
            }
        }
    }
}
