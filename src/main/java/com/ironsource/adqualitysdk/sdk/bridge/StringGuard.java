/*
 * Enforces limits on custom key-value data. areWithinLimits checks the length of a key and a
 * value, canAddKey refuses duplicates and caps the number of entries, and isSentinel compares a
 * value with one decoded constant. hasReservedKey lets one decoded key sit in the map without
 * counting against the cap. Decoded strings come from decode, which runs sixteen rounds over each
 * pair of chars using the four teaKey fields under StringTable's lock, while the static counters
 * change modulo 128 without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.Map;

/**
 * Helpers guarding against sentinel values and limits.
 */
public final class StringGuard {

    private static int flowCounter = 1;
    private static char teaKey1 = 49281;
    private static int flowIndex = 0;
    private static char teaKey2 = 52178;
    private static char teaKey0 = 10634;
    private static char teaKey3 = 44695;

    private static boolean hasReservedKey(Map<String, String> storedId) {
        flowIndex = (flowCounter + 111) % 128;
        // The reserved key is decoded afresh on each call.
        String reservedKey = decode("", View.MeasureSpec.getSize(0) + 13).intern();
        boolean containsKey = storedId.containsKey(reservedKey);
        int step = flowIndex + 121;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return containsKey;
    }

    public static boolean areWithinLimits(String key, String value) {
        flowIndex = (flowCounter + 97) % 128;
        // Both key and value must pass the 64 limit; the value is checked only when the key
        // passes.
        if (StringUtils.isWithinLength(key, 64)) {
            flowCounter = (flowIndex + 67) % 128;
            if (StringUtils.isWithinLength(value, 64)) {
                flowIndex = (flowCounter + 5) % 128;
                return true;
            }
        }
        flowIndex = (flowCounter + 63) % 128;
        return false;
    }

    public static boolean canAddKey(Map<String, String> customData, String key) {
        flowIndex = (flowCounter + 25) % 128;
        // An existing key is refused even when the map is below the cap.
        if (customData.containsKey(key)) {
            return false;
        }

        // Example: a map of 5 entries that includes the reserved key has a limit of 6, so a new
        // key is allowed; without the reserved key, 5 >= 5 refuses it.
        int reservedKeysCount = hasReservedKey(customData) ? 1 : 0;
        int customDataLength = customData.size();
        // true once the map already holds the maximum number of keys
        boolean limitReached = customDataLength >= 5 + reservedKeysCount;
        if (limitReached) {
            return false;
        }

        flowIndex = (flowCounter + 57) % 128;
        flowCounter = (flowIndex + 67) % 128;
        return true;
    }

    public static boolean isSentinel(String value) {
        flowIndex = (flowCounter + 103) % 128;
        String sentinel = decode("", 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        // equals is called on the constant, so a null value yields false instead of an exception.
        boolean intern = sentinel.equals(value);
        int step = flowCounter + 101;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return intern;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String str, int length) {
        int i;
        String result;
        char[] encoded = str != null ? str.toCharArray() : null;
        synchronized (com.ironsource.adqualitysdk.sdk.bridge.StringTable.lock) {
            // encoded must have an even length, because each pass reads both position and position
            // + 1.
            char[] res = new char[encoded.length];
            com.ironsource.adqualitysdk.sdk.bridge.StringTable.position = 0;
            int key2 = 58224;
            char[] block = new char[2];
            while (com.ironsource.adqualitysdk.sdk.bridge.StringTable.position < encoded.length) {
                block[0] = encoded[com.ironsource.adqualitysdk.sdk.bridge.StringTable.position];
                block[1] = encoded[com.ironsource.adqualitysdk.sdk.bridge.StringTable.position + 1];
                // key2 is reset for each pair and drops by 40503 each round; only its low 16 bits
                // affect the char results.
                key2 = 58224;
                for (i = 0; i < 16; i++) {
                    // Each round updates block[1] from block[0], then block[0] from the new
                    // block[1], and the char assignment truncates each result to 16 bits.
                    block[1] -= (((block[0] << 4) + teaKey2) ^ ((block[0] + key2)) ^ ((block[0] >>> 5) + teaKey3));
                    block[0] -= (((block[1] << 4) + teaKey0) ^ ((block[1] + key2)) ^ ((block[1] >>> 5) + teaKey1));
                    key2 -= 40503;
                }
                res[com.ironsource.adqualitysdk.sdk.bridge.StringTable.position] = block[0];
                res[com.ironsource.adqualitysdk.sdk.bridge.StringTable.position + 1] = block[1];
                com.ironsource.adqualitysdk.sdk.bridge.StringTable.position += 2;
            }
            // length drops trailing chars of the decrypted buffer and must not exceed
            // encoded.length.
            result = new String(res, 0, length);
        }
        return result;
    }
}
