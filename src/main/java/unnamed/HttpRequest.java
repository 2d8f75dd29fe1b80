/*
 * run sends one request and hands its outcome to callback on whatever thread runs it. It opens url
 * with 15-second connect and read timeouts and, for anything but GET, writes the form body. Only
 * then does it read the status, so the body must be fully written before getResponseCode sends the
 * request. A 2xx body is read whole into memory as UTF-8 text. The connection is disconnected in
 * finally on every path.
 */
package unnamed;

import com.google.common.io.ByteStreams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One HTTP request, run on a background thread through HttpRequestExecutor. Method 0 is a GET of
 * url; any other method POSTs params form-encoded. The answer's body goes to callback.onSuccess;
 * an answer other than 2xx, or any I/O failure, goes to callback.onFailure.
 */
public final class HttpRequest implements Runnable {
    /**
     * Only this value means GET; every other method value, including 1 or -1, makes run send a
     * POST.
     */
    public static final int METHOD_GET = 0;

    public final int method;
    /**
     * The caller sets url, params and callback before run starts. A null or malformed url makes
     * new URL throw, and that exception reaches onFailure.
     */
    public String url;
    public Map<String, String> params;
    public Callback callback;

    public HttpRequest(int method) {
        this.method = method;
    }

    /** Receives the result of a request, on the thread that ran it. */
    public interface Callback {
        void onSuccess(String body);

        void onFailure(Exception exception);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (method != METHOD_GET) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Entries are joined in the map's own iteration order. For example, {a: "x y", b:
                // null} gives "a=x+y&b=null", because String.valueOf turns null into "null" and
                // URLEncoder writes a space as '+'. An empty or null params still POSTs an empty
                // body.
                StringBuilder form = new StringBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // The '&' goes before every entry except the first, so the body never
                        // starts or ends with a separator.
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status from 200 to 299 counts as success, so 204 passes and 301 or 404 fails. A
            // failing status is thrown here so that the single catch below reports it like an I/O
            // error.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " for " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                ByteStreams.copy(in, body);
            }
            // If onSuccess itself throws, the catch below passes that exception to onFailure as
            // well.
            if (callback != null) {
                callback.onSuccess(body.toString("UTF-8"));
            }
        } catch (Exception exception) {
            if (callback != null) {
                callback.onFailure(exception);
            }
        } finally {
            // connection is still null when new URL or openConnection failed, so there is nothing
            // to disconnect.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
