/*
 * Builds installer telemetry events as JSON and posts them over HTTPS. reportError, reportErrorIds
 * and reportStatus pack their inputs into a map and call sendEvent with event type 266493 for
 * errors or 259824 for status. sendEvent turns the map into a data object and wraps it in an event
 * that carries a TrackingToken counter, read and written back through SUtils preferences. It then
 * adds the event to a copy of the baseParams built by the constructor, hashes the body into a
 * header and hands it to HttpRequest, with RequestCallback closing the request. JSON and send
 * failures are dropped, so callers never learn whether an event went out.
 */
package com.solsatra.android.ANMP.GloftDYHM.installer.GlotImp;

import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftDYHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftDYHM.PackageUtils.AndroidUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstallerTracker {

    /**
     * Preferences file name passed to SUtils for the TrackingToken counter; it is public and
     * static, so changing it moves the counter for every instance.
     */
    public static String prefsName = "MainActivityPrefs";
    /**
     * Top-level fields sent with every request. sendEvent rewrites uuid, ts and ts_local in it on
     * each call, so this object carries state from one send to the next. It is null when the
     * constructor hit a JSONException.
     */
    private JSONObject baseParams;
    private static String host = "ets.tracking.example";

    public InstallerTracker() {
        try {
            baseParams = new JSONObject();
            // Stored as a number, while the X-ETS-ggi header sends the same value as text.
            baseParams.put("ggid", Integer.parseInt("85867"));
            baseParams.put("proto_ver", "HTTP/956");
            baseParams.put("platform", "android");
            baseParams.put("client_id", "dmk:7279:85867:12.2.2e:android:googleplay");
            baseParams.put("glot_rev", "956");
            baseParams.put("ver", "12.2.2e");
            baseParams.put("hdidfv", "ab3329ac-18d4-4506-88da-f0c66bf580b4");
            baseParams.put("anon_id", "0");
            baseParams.put("fed_access_token", "N/A");
            baseParams.put("revision", "not versioned");
        } catch (JSONException e) {
            baseParams = null;
        }
    }

    /**
     * params must be a mutable map whose type key holds an Integer and is changed in place. A
     * missing or non-Integer value throws out of this method, because only JSONException is
     * caught.
     */
    private void sendEvent(int eventType, Map params) {
        HttpRequest request;
        try {
            JSONObject data = new JSONObject();
            HttpRequest.Parameters headers = HttpRequest.Parameters.create(
                    "Connection", "close",
                    "User-Agent", "GLOTv3/Installer",
                    "Accept-Charset", "UTF-8",
                    "X-ETS-platform", "android",
                    "X-ETS-ggi", "85867",
                    "X-ETS-ver", "12.2.2e",
                    "Host", host
            );
            switch (eventType) {
                case 266493: {
                    int m = (int) params.get("installer_error_type");
                    switch (m) {
                        // Only these two error types copy the map's entries into data, each parsed
                        // as an int, so installer_error_id 42 becomes 42. For any other type, data
                        // holds just the fixed fields below. A non-numeric entry throws
                        // NumberFormatException out of sendEvent.
                        case 266538:
                        case 266539:
                            params.remove(params.get("installer_error_type").toString());
                            if (params.size() > 0) {
                                Iterator it = params.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    data.put(key, Integer.parseInt(params.get(key).toString()));
                                }
                            }
                            break;
                    }
                    // Written after the copy loop, so m replaces any value copied under the same
                    // key.
                    data.put("installer_error_type", m);
                    data.put("ver", "12.2.2e");
                    data.put("connectivity", AndroidUtils.DetectConnectionType());
                    // gt, ses_id and ses_t are fixed constants on every event, not measured
                    // values.
                    data.put("gt", 0.0);
                    data.put("ses_id", 1);
                    data.put("ses_t", 1.078);
                    break;
                }
                case 259824: {
                    int m = (int) params.get("installer_status");
                    switch (m) {
                        // Statuses 0 to 3 copy the extra entries as BigDecimal at scale 2, rounded
                        // toward positive infinity: "1.231" becomes 1.24, "-1.239" becomes -1.23,
                        // and a non-numeric value becomes 0. Other statuses send only the fixed
                        // fields.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            params.remove(params.get("installer_status").toString());
                            if (params.size() > 0) {
                                Iterator it = params.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    try {
                                        BigDecimal decimal = new BigDecimal(params.get(key).toString()).setScale(2, RoundingMode.CEILING);
                                        data.put(key, decimal);
                                    } catch (NumberFormatException e) {
                                        data.put(key, BigDecimal.ZERO);
                                    }
                                }
                            }
                            break;
                    }
                    data.put("installer_status", m);
                    data.put("ver", "12.2.2e");
                    data.put("connectivity", AndroidUtils.DetectConnectionType());
                    data.put("gt", 0.0);
                    data.put("ses_id", 1);
                    data.put("ses_t", 1.078);
                }
            }
            // Defaults to 1, so the first event carries token "1" and 2 is stored afterwards. The
            // token is sent as a string.
            int token = SUtils.getPreferenceInt("TrackingToken", 1, prefsName);
            JSONObject obj = new JSONObject();
            obj.put("type", eventType);
            obj.put("data", data);
            obj.put("token", token + "");
            obj.put("ts", GlotUtils.getTS());
            obj.put("uuid", UUID.randomUUID().toString());
            // Stored before the request is built and sent, so a failed send still uses up its
            // token number.
            SUtils.setPreference("TrackingToken", ++token, prefsName);
            JSONArray array = new JSONArray();
            array.put(obj);
            if (baseParams != null) {
                // Rewritten on every send, so the copy below always carries this call's uuid and
                // times.
                baseParams.put("uuid", UUID.randomUUID().toString());
                baseParams.put("ts", GlotUtils.getTS());
                baseParams.put("ts_local", GlotUtils.getTSLocal());
            }
            // Parsing the string form gives a separate object, so adding events to it leaves
            // baseParams without an events field for later sends.
            JSONObject requestObj = new JSONObject(baseParams.toString());
            requestObj.put("events", array);
            String tURL = "https://" + host;
            // Hash of the serialized body, taken after every field is set; any field added to
            // requestObj after this point would make the header disagree with the body.
            headers.add("X-ETS-sha1", GlotUtils.getSHA1(requestObj.toString()));
            request = new HttpRequest(tURL, requestObj.toString(), "application/json", headers);
        } catch (JSONException e) {
            // An event that fails to build is dropped without sending.
            return;
        }
        try {
            // Any exception thrown by execute is dropped.
            request.execute(new RequestCallback());
        } catch (Exception e) {
        }
    }

    /**
     * Code -1 sends nothing. Any other code is sent with type as installer_error_type and code as
     * installer_error_id, but the id reaches the event data only for types 266538 and 266539.
     */
    public void reportError(int type, int code) {
        if (code != -1) {
            Map configTimers = new HashMap();
            configTimers.put("installer_error_type", type);
            configTimers.put("installer_error_id", code);
            sendEvent(266493, configTimers);
        }
    }

    /**
     * Splits on single spaces and reports each number under type t. For "12  x 34" the parts are
     * 12, an empty token, x and 34: the empty token is skipped, x fails to parse and is ignored,
     * so two events are sent. Exceptions from sending are ignored as well.
     */
    public void reportErrorIds(int t, String e) {
        String[] trimed = e.split(" ");
        for (String aTrimed : trimed) {
            if (TextUtils.isEmpty(aTrimed))
                continue;
            try {
                reportError(t, Integer.parseInt(aTrimed));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * extraParams is merged after installer_status, so an extraParams key of that name replaces
     * code. A null map sends the status alone.
     */
    public void reportStatus(int code, Map extraParams) {
        Map configTimers = new HashMap();
        configTimers.put("installer_status", code);
        if (extraParams != null)
            configTimers.putAll(extraParams);
        sendEvent(259824, configTimers);
    }

    class RequestCallback implements ResponseListener {
        @Override
        public void onComplete(HttpRequest request, boolean isOK) {
            // the request is always closed; the response is only read when the request succeeded
            try (HttpRequest ignored = request) {
                if (isOK) {
                    request.getResponseCode();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
