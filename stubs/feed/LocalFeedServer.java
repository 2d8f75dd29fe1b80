package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the program's network feeds and file hosts (wallpaper-api.example,
 * config.example, storage.example, resources.example, launcher-help.example, h5games.example and
 * the image and zip URLs that their answers name). A small HTTP server on the loopback address
 * serves the files of one folder: {@code GET /<host>/<path>} answers with the file
 * {@code <folder>/<host>/<path>}, a folder answers with its index.html. A request with a query
 * string is answered by the file {@code <path>@<query>} (every character other than a letter,
 * digit, '.', '-' or '_' in the query turned into '_') when that file exists, else by
 * {@code <path>}. Anything else gets 404.
 *
 * {@link #start(File)} sets the system property {@code feed.base} that unnamed.FeedUrls reads, so
 * the code's ".example" URLs reach this server.
 */
public final class LocalFeedServer {
    private static LocalFeedServer sRunning;

    private final HttpServer mServer;
    private final File mRoot;

    private LocalFeedServer(File root) throws IOException {
        mRoot = root;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::answer);
        mServer.start();
    }

    /** Starts the server on a free port (once per process) and points feed.base at it. */
    public static synchronized String start(File root) throws IOException {
        if (sRunning == null || !sRunning.mRoot.equals(root)) {
            if (sRunning != null) {
                sRunning.mServer.stop(0);
            }
            sRunning = new LocalFeedServer(root);
        }
        String base = "http://localhost:" + sRunning.mServer.getAddress().getPort();
        System.setProperty("feed.base", base);
        return base;
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            File file = new File(mRoot, path);
            if (!file.getCanonicalPath().startsWith(mRoot.getCanonicalPath())) {
                file = mRoot;
            }
            if (query != null) {
                File withQuery = new File(file.getPath() + "@" + query.replaceAll("[^A-Za-z0-9._-]", "_"));
                if (withQuery.isFile()) {
                    file = withQuery;
                }
            }
            if (file.isDirectory()) {
                file = new File(file, "index.html");
            }
            if (!file.isFile() || file.equals(mRoot)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            String type = name.endsWith(".html") || name.endsWith(".php") ? "text/html"
                    : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".json") || name.endsWith(".txt") ? "application/json"
                    : "application/octet-stream";
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }
}
