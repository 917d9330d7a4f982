// Stand-in for the app's backend: a loopback HTTP server for the form posts (/wsc), the Retrofit calls (/xiangce/api) and kept files.
package photoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoServer {
    private static final String PLACEHOLDER = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mO4gQMwDC0JAEx5ogGM2JMfAAAAAElFTkSuQmCC";
    private final HttpServer server;
    private final ExecutorService pool;

    private PhotoServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Binds 127.0.0.1 (port 0 = any free port) with a fresh, empty store. */
    public static PhotoServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "photoserver");
            t.setDaemon(true);
            return t;
        });
        Store.reset("http://127.0.0.1:" + s.getAddress().getPort());
        s.createContext("/", PhotoServer::serve);
        s.setExecutor(pool);
        s.start();
        return new PhotoServer(s, pool);
    }

    static byte[] placeholder() {
        return Base64.getDecoder().decode(PLACEHOLDER);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Request req = Request.parse(ex);
            String p = req.path;
            if (p.startsWith("/static/")) {
                // the seed's pictures: one small grey image
                reply(ex, 200, "image/png", placeholder());
            } else if (p.startsWith("/files/") && "GET".equals(req.method)) {
                byte[] b = Store.get().file(p.substring(7));
                String type = URLConnection.guessContentTypeFromName(p);
                reply(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type, b == null ? new byte[0] : b);
            } else if (p.startsWith("/wsc/")) {
                json(ex, FormApi.handle(req));
            } else if (p.startsWith("/xiangce/api")) {
                String out;
                try {
                    out = ServiceApi.handle(req);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = "{\"code\":\"500\",\"msgCode\":\"E500\",\"message\":\"" + e.toString().replace("\"", "'") + "\",\"data\":null}";
                }
                json(ex, out);
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, String s) throws IOException {
        reply(ex, 200, "application/json;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        PhotoServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API_HOST=http://127.0.0.1:" + s.port() + "/wsc");
        System.out.println("BASEURL=http://127.0.0.1:" + s.port() + "/xiangce/api/");
    }
}
