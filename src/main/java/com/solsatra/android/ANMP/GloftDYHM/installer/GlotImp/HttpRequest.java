/*
 * A request is built from a url, a body, a content type and headers. execute hands it to one
 * shared daemon thread, which posts the body and then calls the listener once with whether the
 * answer was 2xx. After that, getResponseCode and readResponse read the same connection, and close
 * disconnects it. The executor has a single thread, so requests run one at a time, in the order
 * they were submitted.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a body to the tracking server on a background thread and tells the listener how it ended.
 * The tracking host can't be reached from here: the setting glot.tracking.url (a Java system
 * property, by default this machine) stands in for the scheme and host of every request.
 */
public class HttpRequest implements AutoCloseable {
    public static final String SERVER_SETTING = "glot.tracking.url";
    public static final String DEFAULT_SERVER = "http://localhost:8089";
    /**
     * The daemon flag keeps this queue thread from holding the JVM open.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "glot-http");
        t.setDaemon(true);
        return t;
    });

    private final String url;
    private final String body;
    private final String contentType;
    private final Parameters headers;
    private HttpURLConnection connection;
    /**
     * Stays -1 when the connection fails before any answer arrives.
     */
    private int responseCode = -1;

    public HttpRequest(String url, String body, String contentType, Parameters headers) {
        this.url = url;
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
    }

    public void execute(final ResponseListener listener) {
        sender.execute(() -> {
            boolean ok;
            try {
                URL given = new URL(url);
                connection = (HttpURLConnection) new URL(System.getProperty(SERVER_SETTING, DEFAULT_SERVER) + given.getFile()).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // These come after Content-Type, so a header of the same name here replaces it.
                for (String[] header : headers.list)
                    connection.setRequestProperty(header[0], header[1]);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                responseCode = connection.getResponseCode();
                // Integer division maps 200 to 299 onto 2, so 204 counts as ok and 302 does not.
                ok = responseCode / 100 == 2;
            } catch (Exception e) {
                // A malformed url, a timeout (5 s connect, 10 s read) or an I/O error all end
                // here, and the listener is still called.
                ok = false;
            }
            listener.onComplete(this, ok);
        });
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Use this only after the listener has run. For a status of 400 or above, getInputStream
     * throws instead.
     */
    public String readResponse() throws java.io.IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at end of stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Override
    public void close() {
        if (connection != null)
            connection.disconnect();
    }

    /**
     * Request headers in the order given.
     */
    public static class Parameters {
        final List<String[]> list = new ArrayList<>();

        /**
         * Takes names and values in turn: create("Accept", "x", "Host", "y").
         */
        public static Parameters create(String... namesAndValues) {
            Parameters p = new Parameters();
            // Reads name and value pairs. A trailing name with no value is skipped, so create("A",
            // "1", "B") adds only A.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2)
                p.add(namesAndValues[i], namesAndValues[i + 1]);
            return p;
        }

        public void add(String name, String value) {
            list.add(new String[]{name, value});
        }
    }
}
