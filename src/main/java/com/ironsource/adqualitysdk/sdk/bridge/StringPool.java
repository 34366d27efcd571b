/*
 * Interns strings in one static HashMap so that equal names share one instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public final class StringPool {
    private static Map<String, String> cache = new HashMap<>();

    // Returns one shared instance for all equal strings.
    public static String canonicalize(String value) {
        // The first string seen for a value is stored and returned for every later equal string.
        String cached = cache.get(value);
        if (cached == null) {
            cache.put(value, value);
            return value;
        }
        return cached;
    }
}
