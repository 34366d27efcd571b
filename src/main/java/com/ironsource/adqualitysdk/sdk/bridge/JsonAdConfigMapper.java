/*
 * Reads the JSON object stored under a key and wraps it in a new JsonAdConfig, passing null when
 * the key is missing or not an object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonAdConfigMapper implements JsonUtils.JsonValueReader {
    @Override
    public Object readValue(JSONObject json, String k) {
        return new JsonAdConfig(json.optJSONObject(k));
    }
}
