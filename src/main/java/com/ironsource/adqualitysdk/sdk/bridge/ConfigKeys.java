/*
 * Holds three strings that are decoded once for each instance and uses them to build keys.
 * withPrefix and withSuffix join a stored part to the caller's key through concat, which puts a
 * decoded separator between them, while the getters return the stored strings. Every string comes
 * from decode, which works on CipherStateC's shared state under its lock and depends on the static
 * seed set by initSeed. Most methods also advance the static counters flowIndex and flowCounter
 * modulo 128; these are shared by all instances and threads without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class ConfigKeys {
    private static int flowIndex;
    private static long seed;
    /**
     * Instance fields are decoded at each construction, which happens after the static block has
     * set seed, so they never see a zero seed.
     */
    private String suffixKey = decode("", ViewConfiguration.getFadingEdgeLength() >> 16).intern();
    private String prefixKey = decode("", ViewConfiguration.getPressedStateDuration() >> 16).intern();
    private String valueKey = decode("", ViewConfiguration.getLongPressTimeout() >> 16).intern();
    private static int flowCounter = 1;

    public ConfigKeys() {
        decode("", View.MeasureSpec.getSize(0)).intern();
    }

    static {
        // Must run before the decode call below, because until it does seed is still zero.
        initSeed();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decode("", 1 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))).intern();
        int step = flowIndex + 67;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            int i = 87 / 0;
        }
    }

    static void initSeed() {
        seed = 8839551217189429366L;
    }

    public static String getDefaultKey() {
        flowIndex = (flowCounter + 105) % 128;
        // The key is decoded afresh on each call rather than cached, and intern makes repeated
        // results share one String instance.
        String key = decode("", KeyEvent.keyCodeFromString("")).intern();
        flowCounter = (flowIndex + 59) % 128;
        return key;
    }

    /**
     * The result is the prefix, then the separator added by concat, then the key; a null key is
     * joined as empty.
     */
    public final String withPrefix(String key) {
        int step = flowIndex + 81;
        flowCounter = step % 128;
        boolean evenStep = (step % 2 == 0);
        String result;
        if (evenStep) {
            result = concat(prefixKey, key);
            int i2 = 84 / 0;
        } else {
            result = concat(prefixKey, key);
        }
        return result;
    }

    public final String withSuffix(String key) {
        int step = flowIndex + 93;
        flowCounter = step % 128;
        boolean evenStep = step % 2 == 0;
        String result;
        if (evenStep) {
            concat(suffixKey, key);
            throw null;
        } else {
            result = concat(suffixKey, key);
            int nextStep = flowIndex + 73;
            flowCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                int i2 = 71 / 0;
            }
        }
        return result;
    }

    /**
     * Returns the third string decoded by the constructor. flowIndex is then recomputed from the
     * flowCounter read at entry, not from the value just written.
     */
    public final String getValueC() {
        int i = flowCounter;
        int step = i + 57;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        String str = valueKey;
        flowIndex = (i + 17) % 128;
        return str;
    }

    /**
     * Returns suffixKey, the same string that withSuffix places before the caller's key.
     */
    public final String getValueA() {
        int i = flowIndex;
        String str = suffixKey;
        int step = i + 63;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return str;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String encodedData, int key) {
        // A null input gives a null array, which is passed to initBuffer as it is.
        char[] encodedChars = encodedData != null ? encodedData.toCharArray() : null;
        // The lock guards CipherStateC's static position and chunk, which the other decode methods
        // using this lock also write.
        synchronized (CipherStateC.lock) {
            char[] res = CipherStateC.initBuffer(seed, encodedChars, key);
            // The first four chars of the buffer act as a repeating mask and are dropped from the
            // result, so the output is four chars shorter than res.
            CipherStateC.position = 4;
            while (CipherStateC.position < res.length) {
                CipherStateC.chunk = CipherStateC.position - 4;
                // Example: at position 6, chunk is 2, so res[6] is XORed with res[2] and with the
                // low 16 bits of 2 * seed.
                res[CipherStateC.position] = (char) (res[CipherStateC.position] ^ res[CipherStateC.position % 4] ^ (CipherStateC.chunk * seed));
                CipherStateC.position++;
            }
            return new String(res, 4, res.length - 4);
        }
    }

    // Joins both parts with a decoded separator; null parts become empty.
    private static String concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        if (first != null) {
            flowIndex = (flowCounter + 39) % 128;
        } else {
            first = "";
        }

        // The separator is decoded on every call and sits between the two parts even when both are
        // empty.
        builder.append(first).append(decode("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern());
        if (second != null) {
            int i = flowCounter;
            int step = i + 75;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            flowIndex = (i + 67) % 128;
        } else {
            second = "";
        }
        String result = builder.append(second).toString();
        int nextStep = flowIndex + 47;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return result;
    }
}
