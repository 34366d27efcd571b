package com.solsatra.android.ANMP.GloftDYHM.GLUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the game's data-center locator. Each request runs a GET on its own thread; when it
 * ends, successfully or not, the response and error code are stored and the request's flag is
 * raised, so callers polling isSessionActive or isStatusOk never wait on a server that does not
 * answer. The locator's base URL is the setting xplayer.locator.url (a Java system property, by
 * default this machine).
 */
public class XPlayer {
    public static final String LOCATOR_SETTING = "xplayer.locator.url";
    public static final String DEFAULT_LOCATOR = "http://localhost:8090/locate";

    /**
     * The last answer: the body of a 200 response, otherwise null.
     */
    public static class WHTTP {
        public volatile String response;
    }

    private static final WHTTP whttp = new WHTTP();
    private static volatile int lastErrorCode;
    private final Device device;
    private volatile boolean sessionActive = false;
    private volatile boolean statusOk = false;

    public XPlayer(Device device) {
        this.device = device;
    }

    public static WHTTP getWHTTP() {
        return whttp;
    }

    /**
     * 0 after a 200 answer, the HTTP status after another answer, -1 when no server answered.
     */
    public static int getLastErrorCode() {
        return lastErrorCode;
    }

    /**
     * Asks for the list of data centers; isSessionActive turns true when the request has ended.
     */
    public void requestDataCenters() {
        sessionActive = false;
        new Thread(() -> {
            get("/datacenters");
            sessionActive = true;
        }).start();
    }

    /**
     * Asks for the URLs of one data center; isStatusOk turns true when the request has ended.
     */
    public void requestDataCenterUrls(final String dataCenter) {
        statusOk = false;
        new Thread(() -> {
            try {
                get("/datacenters/" + URLEncoder.encode(dataCenter, "UTF-8") + "/urls");
            } catch (java.io.UnsupportedEncodingException e) {
                whttp.response = null;
                lastErrorCode = -1;
            }
            statusOk = true;
        }).start();
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    public boolean isStatusOk() {
        return statusOk;
    }

    private static void get(String path) {
        String body = null;
        int code = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(LOCATOR_SETTING, DEFAULT_LOCATOR) + path).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; )
                        out.write(buffer, 0, n);
                    body = out.toString("UTF-8");
                }
                code = 0;
            }
            connection.disconnect();
        } catch (Exception e) {
            body = null;
            code = -1;
        }
        whttp.response = body;
        lastErrorCode = code;
    }
}
