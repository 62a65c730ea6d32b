// Stand-in for the app's static media hosts (the setup-guide videos under https://resources.example/
// and https://media.example/), which can't be had here: a small server on the JDK's
// com.sun.net.httpserver, on a free local port of this machine. start() runs one and sets the setting
// "zendevo.media.url" (read by VideoPlayerPresenter) to it; the app then asks it for
// "/<host>/<path>" of a video's address. It serves only the files stored with store(address, bytes),
// with their length; any other path answers 404. reset() stops every host, for a test's fresh start.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideVideoHost {

    public static final String URL_PROPERTY = "zendevo.media.url";
    private static final List<GuideVideoHost> RUNNING = new ArrayList<>();

    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();

    public static synchronized GuideVideoHost start() {
        try {
            GuideVideoHost host = new GuideVideoHost();
            RUNNING.add(host);
            System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + host.server.getAddress().getPort());
            return host;
        } catch (IOException e) {
            throw new IllegalStateException("media host stand-in could not start", e);
        }
    }

    /** Stops every host. */
    public static synchronized void reset() {
        for (GuideVideoHost host : RUNNING) {
            host.server.stop(0);
        }
        RUNNING.clear();
        System.clearProperty(URL_PROPERTY);
    }

    private GuideVideoHost() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Keeps a file under its address as the app names it ("https://resources.example/user-guide/x.mp4"). */
    public synchronized void store(String address, byte[] bytes) {
        files.put("/" + address.replaceFirst("^https?://", ""), bytes.clone());
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(exchange.getRequestURI().getPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
