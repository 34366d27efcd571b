/*
 * Converts each integer in a JSON array into an ISAdQualityAdType by passing it to fromInt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class AdTypeArrayMapper implements JsonUtils.JsonItemReader {
    @Override
    public Object readItem(JSONArray arr, int i) {
        return ISAdQualityAdType.fromInt(arr.optInt(i));
    }
}
