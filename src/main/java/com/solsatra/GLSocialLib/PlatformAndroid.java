/*
 * Fetches the body of a URL with an HTTP GET and returns it as bytes, or null on any failure. The
 * download runs as a Callable on a fresh single-thread executor while the caller blocks on its
 * Future, so the network I/O happens off the calling thread but the call stays synchronous.
 */
package com.solsatra.GLSocialLib;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PlatformAndroid {
    public static native void nativeInit();

    public static byte[] GetDataFromURL(final String url)
    {
        byte[] data;

        Callable<byte[]> request = new Callable<byte[]>() {
            public byte[] call() {

                try {
                    final InputStream in;
                    int length;
                    HttpURLConnection conn;
                    int readIdx;
                    ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroid: Downloading data from url: " + url);

                    URL gURL = new URL(url);
                    URLConnection connection = gURL.openConnection();

                    // Only HTTP and HTTPS connections pass this check; a file: URL, for example,
                    // returns null here.
                    if (connection instanceof HttpURLConnection) {
                        conn = (HttpURLConnection)connection;
                    } else {
                        ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to open connection");
                        return null;
                    }

                    try {
                        conn.setAllowUserInteraction(false);
                        conn.setInstanceFollowRedirects(true);
                        conn.setRequestMethod("GET");
                        conn.connect();

                        int resp = conn.getResponseCode();

                        // Any status but 200, including 204 or 206, is thrown into the catch below
                        // and ends in null.
                        if (resp != HttpURLConnection.HTTP_OK) {
                            ConsoleAndroidGLSocialLib.Log_Debug("PlatformAndroidL: response code diff than ok: " + resp);
                            throw new Exception();
                        }

                        in = conn.getInputStream();
                        // getContentLength is -1 when the response has no Content-Length header,
                        // which selects the growing-buffer branch below.
                        length = conn.getContentLength();
                    } catch (Exception e) {
                        ConsoleAndroidGLSocialLib.Log_Major_Error("PlatformAndroid: Unable to get input stream from URL. Exception: " + e.toString());
                        return null;
                    }

                    try {
                    if (length < 0) { // Length is not set in response header
                        final byte buffer[] = new byte[4096];
                        final ByteArrayOutputStream output = new ByteArrayOutputStream();
                        int bytesRead;

                        do {
                            bytesRead = in.read(buffer);
                            if (bytesRead > 0) {
                                output.write(buffer, 0, bytesRead);
                            }
                        } while (bytesRead > 0);

                        return output.toByteArray();
                    } else {
                        // The array is sized from the header; with length 0 the first read asks
                        // for no bytes, returns 0, and an empty array comes back.
                        final byte buffer[] = new byte[length];

                        readIdx = 0;

                        do {
                            // A read may return fewer bytes than asked, so the offset advances
                            // until length bytes arrive or the stream ends with -1.
                            final int bytesRead = in.read(buffer, readIdx, length - readIdx);

                            if (bytesRead > 0) {
                                readIdx += bytesRead;
                            } else {
                                break;
                            }

                        } while (readIdx < length);

                        return buffer;
                    }
                    } finally {
                        // Runs on both returns above and when a read throws; a failing close is
                        // ignored so disconnect still happens.
                        try { in.close(); } catch (Exception e) { }
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    // Covers a malformed URL and read errors, so the callable returns null instead
                    // of failing the Future.
                    return null;
                }
            }
        };

        try {
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<byte[]> f   = service.submit(request);
            // Blocks until the callable finishes; an interrupt or execution error also yields
            // null.
            data = f.get();
            service.shutdown();
        } catch (Exception e) {
            data = null;
        }

        return data;
    }
}
