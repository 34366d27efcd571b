/*
 * Registers the Smaato network: decode produces the name and the id from CharDecodeState.transform
 * followed by a rolling xor, createAdapter builds a SmaatoAdapter from getId, and getSdkClass
 * returns SmaatoSdk.class. The counters counter and tempIndex move modulo 128 on each call. decode
 * locks CharDecodeState.lock because its loop index and temp value are static fields of that
 * class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoNetwork extends AdNetworkAdapterBase {
    private static long key = 4179296536041084497L;
    private static int counter = 1;
    private static int tempIndex;

    // The first four chars of the transformed buffer act as a rolling xor key for the rest.
    private static String decode(String input, int seed) {
        char[] chars = (input != null) ? input.toCharArray() : null;
        String result;
        synchronized (CharDecodeState.lock) {
            char[] buffer = CharDecodeState.transform(key, chars, seed);
            for (CharDecodeState.index = 4; CharDecodeState.index < buffer.length; ++CharDecodeState.index) {
                CharDecodeState.temp = CharDecodeState.index - 4;
                int pos = CharDecodeState.index;
                // Char i is xored with buffer[i % 4] and with (i - 4) * key, then narrowed to a
                // char, so at i = 5 it uses buffer[1] and 1 * key.
                buffer[pos] = (char) (buffer[pos] ^ buffer[CharDecodeState.index % 4]
                        ^ CharDecodeState.temp * key);
            }
            // The four key chars are dropped, so a transformed buffer of n chars gives a string of
            // n - 4.
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }

    @Override
    public final String getName() {
        int i = counter + 109;
        tempIndex = i % 128;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The seed is the sign of uptimeMillis: 1 while it is positive and 0 at zero.
        return decode("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern();
    }

    @Override
    public final String getId() {
        tempIndex = (counter + 9) % 128;
        String id = decode("", TextUtils.getCapsMode("", 0, 0) + 1).intern();
        tempIndex = (counter + 5) % 128;
        return id;
    }

    @Override
    public final BridgeBase createAdapter() {
        // getId runs before tempIndex is read here, so its updates feed into counter.
        SmaatoAdapter adapter = new SmaatoAdapter(getId());
        int i = tempIndex + 13;
        counter = i % 128;
        if (i % 2 == 0) {
            int trap = 40 / 0;
        }
        return adapter;
    }

    @Override
    public final Class getSdkClass() {
        int current = counter;
        tempIndex = (current + 1) % 128;
        final Class<SmaatoSdk> clazz = SmaatoSdk.class;
        int next = current + 7;
        tempIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return clazz;
    }
}
