/*
 * Builds installer tracking events and posts each one as a JSON body over HTTPS. The constructor
 * fills a shared set of base parameters once. reportStatus, reportError and reportErrorIds wrap
 * their arguments in a map for sendEvent, which turns the map into event data, stamps it with a
 * stored counter, merges it into a copy of the base parameters and sends it. JSON and request
 * exceptions are swallowed, so callers never learn whether an event arrived.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingManager {

    /**
     * Preference file holding the TrackingToken counter that sendEvent reads and advances.
     */
    public static String prefsName = "MainActivityPrefs";
    /**
     * Fields sent with every event; null if building them in the constructor throws.
     */
    private JSONObject baseParams;
    /**
     * Used both as the request URL's host and as the explicit Host header.
     */
    private static String host = "etsv2.tracking.example";

    public TrackingManager() {
        // create basic params
        try {
            baseParams = new JSONObject();
            // ggid goes into the body as a number, while the X-ETS-ggi header carries the same
            // value as text.
            baseParams.put("ggid", Integer.parseInt("60353"));

            baseParams.put("proto_ver", "HTTP/956");
            baseParams.put("platform", "android");
            baseParams.put("client_id", "1845:60353:5.1.0j:android:googleplay");

            baseParams.put("glot_rev", "956");

            baseParams.put("ver", "5.1.0j");
            baseParams.put("hdidfv", "00000000-0000-0000-0000-000000000000");
            baseParams.put("anon_id", "0");

            baseParams.put("fed_access_token", "N/A");
            String revision = "24453";
            // An empty or "0" revision is replaced by a label; "24453" passes through unchanged.
            baseParams.put("revision", revision.equals("") || revision.equals("0") ? "not versioned" : revision);
        } catch (JSONException e) {
            // failed to create base params
            baseParams = null;
        }
    }

    /**
     * Builds data for two event type codes; any other code sends an event with empty data.
     */
    private void sendEvent(final int aEventType, final Map<String, Object> aData) {
        try {
            JSONObject eventData = new JSONObject();
            HttpRequest.Parameters headers = HttpRequest.Parameters.create(
                    "Connection", "close",
                    "User-Agent", "GLOTv3/Installer",
                    "Accept-Charset", "UTF-8",
                    "X-ETS-platform", "android",
                    "X-ETS-ggi", "60353",
                    "X-ETS-ver", "5.1.0j",
                    "Host", host
            );

            switch (aEventType) {
                case 259824: // installer status event
                    final int installerStatus = (int) aData.get("installer_status");
                    // Only statuses 0 to 3 copy the extra map entries; other statuses send just
                    // the fixed fields below.
                    switch (installerStatus) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            aData.remove(aData.get("installer_status").toString());

                            // show additional data from aData
                            if (aData.size() > 0) {
                                Iterator<String> it = (Iterator<String>) aData.keySet().iterator();
                                String next;
                                while (it.hasNext()) {
                                    next = it.next();
                                    try {
                                        // Each extra value is parsed from its text and rounded up
                                        // to two decimals, so 1.231 becomes 1.24 and -1.239
                                        // becomes -1.23.
                                        final BigDecimal value = new BigDecimal(aData.get(next).toString()).setScale(2,
                                                RoundingMode.CEILING);
                                        eventData.put(next, value);
                                    } catch (NumberFormatException nfe) {
                                        // Non-numeric text such as "abc" is sent as 0 rather than
                                        // dropping the key.
                                        eventData.put(next, BigDecimal.ZERO);
                                    }
                                }
                            }

                    }
                    // Written after the copy loop, so this int replaces any installer_status
                    // copied above as a decimal.
                    eventData.put("installer_status", installerStatus);
                    eventData.put("ver", "5.1.0j");
                    eventData.put("connectivity", GlotUtils.getConnectivityType());
                    eventData.put("gt", 0.0);
                    eventData.put("ses_id", 1);
                    eventData.put("ses_t", 1.078);
                    break;
                case 266493: // installer error event
                    final int installerErrorType = (int) aData.get("installer_error_type");
                    // Only error types 266538 and 266539 copy extra entries such as
                    // installer_error_id, as whole numbers.
                    switch (installerErrorType) {
                        case 266538:
                        case 266539:
                            aData.remove(aData.get("installer_error_type").toString());

                            // show additional data from aData
                            if (aData.size() > 0) {
                                Iterator<String> it = (Iterator<String>) aData.keySet().iterator();
                                String next;
                                while (it.hasNext()) {
                                    next = it.next();
                                    eventData.put(next, Integer.parseInt(aData.get(next).toString()));
                                }
                            }

                            break;
                    }
                    eventData.put("installer_error_type", installerErrorType);
                    eventData.put("ver", "5.1.0j");
                    eventData.put("connectivity", GlotUtils.getConnectivityType());
                    eventData.put("gt", 0.0);
                    eventData.put("ses_id", 1);
                    eventData.put("ses_t", 1.078);
                    break;
                default:
                    break;
            }

            // The counter defaults to 1; the first event sends "1" and stores 2 before the request
            // is even made.
            int trackingToken = SUtils.getPreferenceInt("TrackingToken", 1, prefsName);

            // populate events
            JSONObject event = new JSONObject();
            event.put("type", aEventType);
            event.put("data", eventData);
            event.put("token", "" + trackingToken);
            event.put("ts", GlotUtils.getTS());
            event.put("uuid", UUID.randomUUID().toString());

            SUtils.setPreference("TrackingToken", ++trackingToken, prefsName);

            // add event to events array
            JSONArray events = new JSONArray();
            events.put(event);

            // send the http request
            if (baseParams != null) {
                baseParams.put("uuid", UUID.randomUUID().toString());
                baseParams.put("ts", GlotUtils.getTS());
                baseParams.put("ts_local", GlotUtils.getTSLocal());
            }

            // Copying through toString keeps the events array out of baseParams, so it does not
            // pile up across calls.
            JSONObject postParams = new JSONObject(baseParams.toString());
            postParams.put("events", events);

            String url = "https://" + host;

            // The hash covers the same body string passed to HttpRequest below, so postParams must
            // not change after this line.
            headers.add("X-ETS-sha1", GlotUtils.getSHA1(postParams.toString()));

            final HttpRequest httpRequest = new HttpRequest(url, postParams.toString(), "application/json",
                    headers);
            try {
                httpRequest.execute(new ResponseHandler());
            } catch (Exception e) {
                // tracking failures are ignored
            }

        } catch (JSONException e) {
            // tracking failures are ignored
        }
    }

    /**
     * Example: status 2 with a map holding progress 0.5 sends progress 0.50 and installer_status
     * 2; a null map sends only the status.
     */
    public void reportStatus(final int aStatus, final Map<String, Object> aData) {
        final Map<String, Object> params = new HashMap<>();
        params.put("installer_status", aStatus);
        if (aData != null) {
            params.putAll(aData);
        }
        sendEvent(259824, params);
    }

    public void reportError(final int aErrorType, final int aErrorId) {
        // An id of -1 sends nothing.
        if (aErrorId == -1) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("installer_error_type", aErrorType);
        params.put("installer_error_id", aErrorId);
        sendEvent(266493, params);
    }

    public void reportErrorIds(final int aErrorType, final String aErrorIds) {
        // Splitting "12  x 7" yields "12", "", "x", "7"; the empty piece and "x" are skipped, so
        // only 12 and 7 are reported.
        for (final String errorId : aErrorIds.split(" ")) {
            if (TextUtils.isEmpty(errorId)) continue;
            try {
                reportError(aErrorType, Integer.parseInt(errorId));
            } catch (Exception e) {
                // ids that are not numbers are skipped
            }
        }
    }

    /**
     * Closes the request through try-with-resources in every outcome, and reads the response only
     * on success, discarding what it reads.
     */
    class ResponseHandler implements RequestCallback {

        @Override
        public void onComplete(final HttpRequest request, final boolean success) {
            try (request) {
                if (success) {
                    request.readResponse();
                }
            } catch (Exception e) {
                // response errors are ignored
            }
        }
    }
}
