/*
 * Turns an ISAdQualitySegment into a JSONObject and passes it, with a decoded event name, to the
 * EventSink given at construction. buildSegmentJson starts from the segment's custom data and adds
 * each standard field only when it holds a real value, so unset fields are left out rather than
 * sent as markers. Names come from decode, which shares CipherStateC and its lock with ConfigKeys
 * but uses its own seed. The static counters flowIndex and flowCounter are advanced modulo 128
 * along the way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

import org.json.JSONException;
import org.json.JSONObject;

public final class SegmentReporter {
    private static int flowIndex = 1;
    /**
     * Receives every report; it is set once in the constructor.
     */
    private final EventSink sink;
    private static int flowCounter = 0;
    private static long seed = -4114186802513442302L;

    public SegmentReporter(EventSink eventSink) {
        sink = eventSink;
    }

    public final void report(ISAdQualitySegment segment) {
        flowIndex = (flowCounter + 117) % 128;
        // The JSON is fully built before send is called.
        sink.send(decode("", Color.green(0)).intern(), buildSegmentJson(segment));
        int step = flowCounter + 7;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    private static JSONObject buildSegmentJson(ISAdQualitySegment segment) {
        // Custom entries go in first, so a standard field added below replaces any custom entry
        // stored under the same key.
        JSONObject json = new JSONObject(segment.getCustomData());

        try {
            String segmentName = segment.getName();
            // Null and empty names are both skipped.
            if (!TextUtils.isEmpty(segmentName)) {
                json.put(decode("", -1 - TextUtils.lastIndexOf("", '0')).intern(),
                        segmentName);
            }
            int intAge = segment.getAge();
            // -1 marks an unset age; 0 and every other value are sent.
            if (intAge != -1) {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                json.put(decode("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)
                        .intern(), intAge);
                flowIndex = (flowCounter + 67) % 128;
            }
            String gender = segment.getGender();
            if (!TextUtils.isEmpty(gender)) {
                json.put(decode("", TextUtils.lastIndexOf("", '0') + 1).intern(), gender);
            }
            int level = segment.getLevel();
            if (level != -1) {
                json.put(decode("", TextUtils.lastIndexOf("", '0', 0) + 1)
                        .intern(), level);
            }
            // Only the holder itself is checked for null; the value returned by its get is put
            // unchanged.
            if (segment.getIsPaying() != null) {
                json.put(decode("", 1 + MotionEvent.axisFromString(""))
                        .intern(), segment.getIsPaying().get());
            }
            double totalPurchases = segment.getInAppPurchasesTotal();
            // An exact match with -1.0 marks an unset total; any other total, including 0.0, is
            // sent.
            if (totalPurchases != -1.0) {
                float length = PointF.length(0.0F, 0.0F);
                json.put(decode("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                        .intern(), totalPurchases);
            }
            long userCreationDate = segment.getUserCreationDate();
            // Here 0 rather than -1 marks an unset creation date.
            if (userCreationDate != 0) {
                flowIndex = (flowCounter + 19) % 128;
                json.put(decode("", ViewConfiguration.getLongPressTimeout() >> 16)
                        .intern(), userCreationDate);
            }
        } catch (JSONException e) {
            // keep the fields added so far
        }

        // The object is returned even after a JSONException; in that case, fields after the
        // failing put are missing.
        return json;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int key) {
        String result;
        char[] encoded = str != null ? str.toCharArray() : null;
        // Same routine as in ConfigKeys apart from the seed, so both must hold CipherStateC.lock
        // to keep position and chunk consistent.
        synchronized (com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.lock) {
            char[] res = com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.initBuffer(seed, encoded, key);
            com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position = 4;
            while (com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position < res.length) {
                com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.chunk = com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position - 4;
                res[com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position] = (char) (res[com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position] ^ res[com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position % 4] ^ (com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.chunk * seed));
                com.ironsource.adqualitysdk.sdk.bridge.CipherStateC.position++;
            }
            result = new String(res, 4, res.length - 4);
        }
        return result;
    }
}
