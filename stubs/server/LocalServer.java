// Stand-in for the servers the app talks to (the issue-report server of app.report.ReportSender, and
// the Dropbox and Google Drive upload endpoints of the cloud backup): a local HTTP server on
// 127.0.0.1 that keeps what it receives.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers every request with its clock in milliseconds and keeps it, unless its path contains the
 * part given to refuse, which gets 503 and is not kept. Start it with port 0 for any free port.
 */
public class LocalServer {

    /** One request as received. */
    public static class Request {
        public final String method;
        public final String path;
        public final Headers headers;
        public final byte[] bytes;
        public final String body;

        Request(String method, String path, Headers headers, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile String refused;

    public LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that the app's report.url, dropbox.url and drive.url settings take. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return requests;
    }

    /** Refuses the requests whose path contains part; null accepts all. */
    public void refuse(String part) {
        refused = part;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        String part = refused;
        if (part != null && path.contains(part)) {
            exchange.sendResponseHeaders(503, -1);
        } else {
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestHeaders(), body.toByteArray()));
            byte[] answer = String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        }
        exchange.close();
    }
}
