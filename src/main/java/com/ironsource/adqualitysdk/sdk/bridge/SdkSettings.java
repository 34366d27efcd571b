/*
 * Holds mutable SDK configuration as plain fields behind getters and setters, with a ready flag
 * that only markReady changes. Every accessor also updates the static counter and stateIndex
 * modulo 128, which all instances share. Only the advertising id accessors are synchronized; the
 * other fields have no locking. The initial advertising id comes from decryptString, which decodes
 * with the static seed under CharDecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class SdkSettings {
    private ISAdQualityDeviceIdType deviceIdType;
    private String token = "";
    /**
     * Decoded when each instance is constructed; intern makes all instances share one String.
     */
    private String advertisingId = decryptString("", -16777216 - Color.rgb(0, 0, 0)).intern();
    private boolean enabled = true;
    private String userAgent = "";
    private boolean forced = false;
    /**
     * setExtras stores the caller's map reference and getExtras returns that same reference, so a
     * change made through either one is seen by both.
     */
    private Map<String, String> extras = new HashMap<>();
    /**
     * Starts false; markReady sets it to true, and nothing in this class sets it back.
     */
    private boolean ready = false;

    public boolean isForced() {
        int base = stateIndex;
        boolean value = forced;
        counter = (base + 3) % 128;
        return value;
    }

    public void setForced(boolean forced) {
        int base = stateIndex;
        int sum = base + 85;
        counter = sum % 128;
        int parity = sum % 2;
        this.forced = forced;
        if (parity != 0) {
            int trap = 92 / 0;
        }
        base += 5;
        counter = base % 128;
    }

    public ISAdQualityDeviceIdType getDeviceIdType() {
        int sum = counter + 101;
        int next = sum % 128;
        stateIndex = next;
        if (sum % 2 == 0) {
            throw null;
        }
        ISAdQualityDeviceIdType type = deviceIdType;
        next += 23;
        counter = next % 128;
        return type;
    }

    public void setDeviceIdType(ISAdQualityDeviceIdType deviceIdType) {
        int base = stateIndex;
        this.deviceIdType = deviceIdType;
        int sum = base + 39;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public String getUserAgent() {
        int sum = stateIndex + 87;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        int sum = counter + 7;
        stateIndex = sum % 128;
        int parity = sum % 2;
        this.userAgent = userAgent;
        if (parity == 0) {
            throw null;
        }
    }

    public void setEnabled(boolean enabled) {
        int sum = counter + 61;
        stateIndex = sum % 128;
        int parity = sum % 2;
        this.enabled = enabled;
        if (parity == 0) {
            throw null;
        }
    }

    public boolean getEnabled() {
        int base = stateIndex;
        boolean value = enabled;
        int sum = base + 113;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return value;
    }

    public Map<String, String> getExtras() {
        int sum = stateIndex + 59;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        int base = stateIndex;
        this.extras = extras;
        int sum = base + 89;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    /**
     * Synchronized on this instance, so a read here never interleaves with setAdvertisingId on the
     * same object.
     */
    public synchronized String getAdvertisingId() {
        int sum = stateIndex + 5;
        int next = sum % 128;
        counter = next;
        String value = advertisingId;
        if (sum % 2 != 0) {
            int trap = 44 / 0;
        }
        next += 11;
        stateIndex = next % 128;
        return value;
    }

    public synchronized void setAdvertisingId(String advertisingId) {
        int base = stateIndex;
        int sum = base + 123;
        counter = sum % 128;
        if (sum % 2 == 0) {
            this.advertisingId = advertisingId;
            base += 81;
            counter = base % 128;
            return;
        }
        this.advertisingId = advertisingId;
        throw null;
    }

    public String getToken() {
        // Chained assignment: stateIndex and base both get (counter + 91) % 128. For example,
        // counter 40 gives 3, and then counter becomes (3 + 93) % 128 = 96.
        int base = stateIndex = (counter + 91) % 128;
        String value = token;
        counter = (base + 93) % 128;
        return value;
    }

    public void setToken(String token) {
        int base = stateIndex;
        this.token = token;
        int sum = base + 101;
        counter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public boolean isReady() {
        int base = counter;
        boolean value = ready;
        int sum = base + 7;
        stateIndex = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return value;
    }

    public void markReady() {
        int base = counter;
        int sum = base + 15;
        stateIndex = sum % 128;
        // Sets ready unconditionally, so repeated calls leave it true.
        this.ready = true;
        int later = base + 103;
        stateIndex = later % 128;
        if (later % 2 == 0) {
            int trap = 99 / 0;
        }
    }

    /**
     * counter and stateIndex are static, so accessor calls on any SdkSettings instance move the
     * same pair.
     */
    private static int counter = 0;

    private static int stateIndex = 1;

    /**
     * The same seed feeds both transform and the per-char XOR of every decode.
     */
    private static long seed = -7639964062134341182L;

    // Decodes an encoded string constant; the first four chars act as the key.
    private static String decryptString(final String str, int length) {
        // A null input stays null and is passed to transform as is.
        char[] chars = str != null ? str.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            // transform runs first, and the loop rewrites its output rather than the raw string.
            chars = CharDecodeState.transform(seed, chars, length);
            // Chars 0 to 3 are left untouched and act as the repeating key, so rewriting starts at
            // index 4.
            CharDecodeState.index = 4;

            while (CharDecodeState.index < chars.length) {
                CharDecodeState.key = CharDecodeState.index - 4;
                // Each char at index i is XORed with chars[i % 4] and with (i - 4) * seed
                // truncated to a char; at i = 4 the seed term is 0, so only chars[0] applies.
                chars[CharDecodeState.index] = (char) (chars[CharDecodeState.index] ^ chars[CharDecodeState.index % 4] ^ (CharDecodeState.key * seed));
                CharDecodeState.index++;
            }

            // Returns the chars after the four key chars, so the result is chars.length - 4 long.
            return new String(chars, 4, chars.length - 4);
        }
    }
}
