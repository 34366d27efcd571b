/*
 * Holds the request id, metadata and signature attached to a purchase and converts them to and
 * from a JSON string keyed R, M and S. A payload parsed from valid JSON keeps the original text
 * and returns it unchanged from toString. Any other text leaves all three fields empty.
 */
package com.solsatra.android.ANMP.GloftDYHM.iab;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeveloperPayload {
    private String requestId;
    private String metadata;
    private String signature;
    private String rawPayload;
    public final String TAG = "InAppBilling";

    public DeveloperPayload(String requestId, String metadata,
                                  String signature) {
        this.requestId = sanitize(requestId);
        this.metadata = sanitize(metadata);
        this.signature = sanitize(signature);
    }

    private String sanitize(String str) {
        // Maps null and the empty string to "", so no field is ever null.
        return (TextUtils.isEmpty(str)) ? "" : str;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getRequestId() {
        return requestId;
    }

    public String toString() {
        if (!TextUtils.isEmpty(rawPayload)) {
            return rawPayload;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("R", requestId);
            obj.put("M", metadata);
            obj.put("S", signature);

            return obj.toString();
        } catch (JSONException e) {
            logException(e);
            return "";
        }
    }

    public DeveloperPayload(String jsonOrMetadata) {
        JSONObject obj;
        try {
            obj = new JSONObject(jsonOrMetadata);
            rawPayload = jsonOrMetadata;
        } catch (JSONException e) {
            rawPayload = null;
            obj = new JSONObject();
            try {
                // Example: the text abc is not JSON, so it is stored under I, and optString for R,
                // M and S then yields "" for each field.
                obj.put("I", jsonOrMetadata);
            } catch (JSONException ignored) {
                logException(ignored);
            }
        }
        requestId = sanitize(obj.optString("R"));
        metadata = sanitize(obj.optString("M"));
        signature = sanitize(obj.optString("S"));
    }

    private static void logException(Exception e) {
    }

}
