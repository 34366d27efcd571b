/*
 * JsonValueReader that reads key with optString, which gives an empty string for a missing key,
 * and hands that text to JsonStringParser.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonParsersReader implements JsonUtils.JsonValueReader
{
    @Override
    public final Object readValue(JSONObject json, String key)
    {
        return JsonParsers.JsonStringParser.parse(json.optString(key));
    }
}
