/*
 * Fetches the push-notification image from a remote asset service and keeps it in the static asset
 * field for the notification builder. The service host is resolved in three steps: a datacenter
 * from the config endpoint, then the "pandora" environment URL for that datacenter, then an asset
 * service located through that environment. The resolved host is stored in preferences under
 * "iris_service" for later runs. GetRemoteAsset runs the download on a worker thread and polls the
 * shared static fields asset and fetchFailed. Downloads are skipped when the server ETag matches
 * the one saved by PNImageHelper, in which case the cached copy on storage is used instead.
 */
package com.solsatra.android.ANMP.GloftDYHM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteImageManager {

    // hash map for cache services
    static private HashMap environmentCache = null;
    /**
     * Shared between the download thread and the polling caller; a non-null value ends the wait in
     * GetRemoteAsset.
     */
    private static Bitmap asset = null;

    /**
     * Set by the worker thread on failures where no image will come, letting the caller stop
     * waiting early.
     */
    private static Boolean fetchFailed = false;
    private static String assetUrl = null;
    private static String lastAssetUrl = null;
    private static String clientId = "YOUR_CLIENT_ID";

    public static Bitmap GetAsset() {
        return asset;
    }

    private static String GetAssetURL(Context context) {

        String urlPrefix;

        /* read from preference */
        String preferedService = GetIrisServiceFromPreference(context);

        if (preferedService == null) {
            preferedService = GetIrisService(context);
        }

        if (preferedService != null) {
            urlPrefix = "https://" + preferedService + "/assets/" + clientId + "/" + SimplifiedAndroidUtils.pnImageName;
            return urlPrefix;
        } else {
            return null;
        }
    }

    /**
     * Fetches the push notification image from the asset service and sets it
     * to {@link #asset}, in order to be used by the Push Notification builder.
     * If no asset URL is available, the Iris service is looked up again.
     * Waits about ten seconds at most for the download.
     */
    public static boolean GetRemoteAsset(final Context context) {
        // Resetting the shared fields first keeps a result from an earlier call from ending this
        // call's wait loop.
        asset = null;
        assetUrl = null;
        fetchFailed = false;

        // Fetch the image in a new thread
        Thread thread = new Thread() {
            // The body runs on the worker thread and reports back only through asset and
            // fetchFailed; returning without setting either makes the caller wait the full time.
            @Override
            public void run() {

                assetUrl = GetAssetURL(context);

                // A missing URL triggers one fresh service lookup, which also refreshes the stored
                // preference, before the fetch is given up.
                if (assetUrl == null || assetUrl.isEmpty()) {
                    GetIrisService(context);
                    assetUrl = GetAssetURL(context);
                    if (assetUrl == null || assetUrl.isEmpty()) {
                        fetchFailed = true;
                        return;
                    }
                }

                try {

                    URL url = new URL(assetUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5 * 1000);
                    conn.addRequestProperty("Accept-Language", "en-US,en;q=0.8");
                    conn.addRequestProperty("User-Agent", "Mozilla");
                    conn.addRequestProperty("Referer", "google.com");
                    int response = conn.getResponseCode();
                    if (response != HttpURLConnection.HTTP_OK) {
                        // follow redirect
                        if (response == HttpURLConnection.HTTP_MOVED_TEMP
                                || response == HttpURLConnection.HTTP_MOVED_PERM
                                || response == HttpURLConnection.HTTP_SEE_OTHER) {

                            // get url to redirect to
                            String newUrl = conn.getHeaderField("Location");
                            // reconnect to redirected url
                            url = new URL(newUrl);
                            // One redirect hop is followed, and the ETag and body below are read
                            // from the reconnected URL.
                            conn = (HttpURLConnection) url.openConnection();
                        }
                    }

                    //get etag from the server
                    String etag_from_server = conn.getHeaderField("ETag");

                    // check if etag is empty
                    if (etag_from_server == null || etag_from_server.isEmpty()) {
                        // Without an ETag the cache cannot be validated, so the bundled raw
                        // resource is used in place of a download.
                        GetLocalAsset(context);
                        return;
                    }

                    // This storage path is overwritten below with the folder returned by the save,
                    // and that returned value decides whether the etag and time log are updated.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath(); // based-path
                    String etag_from_file = PNImageHelper.getEtagAssetFromFile(context, SimplifiedAndroidUtils.pnImageName);

                    // now check if etag is mismatch

                    if (!etag_from_server.equals(etag_from_file)) {

                        try {

                            InputStream is = conn.getInputStream();

                            // decode steam to bitmap
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            conn.disconnect();

                            // save the bitmap

                            path = PNImageHelper.SaveBitmapImageToExternalStorage(context, bitmap, SimplifiedAndroidUtils.pnImageName);

                            if (path != null) {
                                // The ETag is saved only after the image is written, so a failed
                                // save leaves the old ETag and the next run downloads again.
                                PNImageHelper.saveAssetEtag(context, SimplifiedAndroidUtils.pnImageName, etag_from_server);

                                // load the map from file

                                PNImageHelper.loadMap(context);

                                // add current asset to map list. update the timestamp

                                long _currentTime = System.currentTimeMillis();
                                // The steps run in order: load the log, replace this asset's entry
                                // with the current time, then persist it, because addAsset needs
                                // the map that loadMap creates.
                                PNImageHelper.addAsset(context, SimplifiedAndroidUtils.pnImageName, _currentTime);

                                // save the map to file
                                PNImageHelper.saveMap(context);

                            }
                            // The downloaded bitmap is handed to the caller even when saving it to
                            // storage failed.
                            asset = bitmap;
                        } catch (IOException e) {
                        }
                    } else {
                        // A matching ETag means the stored image is current, so it is decoded from
                        // storage with no body download.
                        asset = PNImageHelper.LoadBitmapImageFromStorage(context, SimplifiedAndroidUtils.pnImageName);
                    }
                } catch (Exception ex) {
                    // Any failure during the request marks the fetch as failed so the polling loop
                    // exits on its next check.
                    fetchFailed = true;
                    asset = null;
                }
            }
        };
        thread.start();

        // Wait until asset is downloaded.
        int counter = 0;
        // Polling checks every 500 ms. The counter runs from 1 to 21 with a sleep after each
        // check, so the wait lasts about 10.5 seconds at most. The worker thread is not stopped
        // when the wait ends and may still set asset afterwards.
        do {
            counter++;
            if (asset != null || fetchFailed) {
                break;
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

        } while (counter <= 20);

        assetUrl = null;

        return asset != null ? true : false;
    }

    /**
     * Uses the image bundled as a raw resource.
     */
    public static boolean GetLocalAsset(final Context context) {
        // A resource id of 0 means no raw resource has that name, so success requires both a
        // positive id and a decoded bitmap.
        int res = 0;
        asset = null;
        try {
            // The bundled image is looked up by the same name that is used for the remote asset.
            res = context.getResources().getIdentifier(SimplifiedAndroidUtils.pnImageName, "raw", context.getPackageName());
            asset = BitmapFactory.decodeResource(context.getResources(), res);
        } catch (Exception ex) {
            asset = null;
        }
        return (asset != null && res > 0);
    }

    /**
     * Gets the name of the preferred active datacenter for the client id.
     */
    private static String GetDatacenter() {
        String datacenter = null;

        try {
            // build the url
            URL url = new URL("https://config-service.example:443/config/" + clientId + "/datacenters");
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            int response = urlConnection.getResponseCode();

            // If the connection was successful
            if (response == HttpURLConnection.HTTP_OK) {

                InputStream in = urlConnection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                String line = null;
                StringBuffer sb = new StringBuffer();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    // Lines are joined with carriage returns, which the JSON parsers treat as
                    // whitespace.
                    sb.append('\r');
                }

                br.close();

                // now parse the results to find the correspondent cluster
                try {
                    // when there is only one element
                    JSONObject jsonObject = new JSONObject(sb.toString());
                    datacenter = jsonObject.getString("name");
                    return datacenter;
                } catch (JSONException ex1) {
                    try {
                        // when there are more elements
                        JSONArray jsonArray = new JSONArray(sb.toString());

                        for (int idx = 0; idx < jsonArray.length(); idx++) {
                            JSONObject obj = jsonArray.getJSONObject(idx);
                            String name = obj.getString("name");
                            String status = obj.getString("status");
                            boolean preferred = obj.getBoolean("preferred");

                            // If no array entry is active and preferred, datacenter stays null and
                            // the environment lookup stops.
                            if (status.equals("active") && preferred == true) {
                                datacenter = name;
                                break;
                            }
                        }

                    } catch (JSONException ex2) {
                    }
                }
            }
        } catch (Exception ex) {
        }

        return datacenter;
    }

    /**
     * Gets the pandora environment for the client id and datacenter, cached
     * once found.
     */
    private static String GetEnvironment() {
        String environment = null;

        if (clientId == null || clientId.isEmpty()) {
            return environment;
        }
        if (environmentCache == null) {
            environmentCache = new HashMap();
        }
        // A cached non-empty environment is returned at once, skipping both network requests.
        if (environmentCache != null
                && (environment = (String) environmentCache.get("pandora")) != null
                && !environment.isEmpty()) {
            return environment;
        }

        try {
            // get data center name
            String dataCenter = GetDatacenter();

            // build url for Eve
            if (dataCenter != null) {
                // build the url
                URL url = new URL("https://config-service.example:443/config/" + clientId + "/datacenters/" + dataCenter + "/urls");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                int response = urlConnection.getResponseCode();

                // If the connection was successful
                if (response == HttpURLConnection.HTTP_OK) {

                    InputStream in = urlConnection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String line = null;
                    StringBuffer sb = new StringBuffer();
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                        sb.append('\r');
                    }

                    br.close();

                    // now parse the results to find pandora url
                    try {
                        JSONObject jsonObject = new JSONObject(sb.toString());
                        environment = jsonObject.getString("pandora");
                    } catch (JSONException ex1) {
                        try {
                            JSONArray jsonArray = new JSONArray(sb.toString());
                            // For an array response only the first element's "pandora" value is
                            // used.
                            environment = new JSONObject(jsonArray.get(0).toString()).getString("pandora");
                        } catch (JSONException ex2) {
                        }
                    }

                    // save the environment only it is not empty
                    if (environment != null
                            && !environment.isEmpty()) {
                        // Only non-empty results are cached, so a failed lookup is retried on the
                        // next call.
                        environmentCache.put("pandora", environment);
                    }
                }
                urlConnection.disconnect();
            }
        } catch (Exception ex) {
        }

        return environment;
    }

    // save the prefered iris service
    public static String GetIrisService(Context context) {
        String irisservice = null;
        String _environment = GetEnvironment();

        if (_environment == null || _environment.isEmpty()) {
            return irisservice;
        }

        // The environment URL is queried for the location of the asset service, and the returned
        // body is used as the host name.
        irisservice = getStringFromURL(_environment + "/locate?service=asset");

        if (irisservice != null
                && !irisservice.isEmpty()) {
            // A non-empty result is saved so later calls to GetAssetURL can skip the whole lookup
            // chain.
            SharedPreferences.Editor editor = Prefs.get(context).edit();
            editor.putString("iris_service", irisservice);
            editor.apply();
        }

        return irisservice;
    }

    // read preference service
    private static String GetIrisServiceFromPreference(Context context) {
        String irisservice = null;
        SharedPreferences settings = Prefs.get(context);
        SharedPreferences.Editor editor = settings.edit();
        // Null is returned only when the key was never stored; a stored value is returned even if
        // it is empty.
        if (settings.contains("iris_service")) {
            irisservice = settings.getString("iris_service", "");
        }

        return irisservice;
    }

    // get JSON string from stream
    private static String getStringFromStream(InputStream input) {
        // read the whole stream as UTF-8
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(Math.max(input.available(), 2048) ) ){
            try (BufferedInputStream bis = new BufferedInputStream(input) ){
                int size = 0;
                int bufferSize = 2048;
                byte[] buf = new byte[bufferSize];

                // Bytes are read in 2048-byte chunks until end of stream and decoded as UTF-8 only
                // at the end, so multi-byte characters split across chunks stay intact.
                while ((size = bis.read(buf)) != -1) {
                    baos.write(buf, 0, size);
                }

                return baos.toString("UTF-8");
            }
        } catch (IOException ex) {
        }

        return null;
    }

    // get JSON string from URL
    private static String getStringFromURL(String url) {
        HttpURLConnection urlConnection = null;
        // Get the data from the URL
        try {
            URL requestUrl = new URL(url);
            urlConnection = (HttpURLConnection) requestUrl.openConnection();
            urlConnection.setRequestMethod("GET");
            // A 30-second connect timeout is set and redirects are followed automatically. The
            // connection is disconnected in finally only after the body has been fully read, and
            // null is returned on any error.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            return getStringFromStream(urlConnection.getInputStream());
        } catch (Exception e) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }
}
