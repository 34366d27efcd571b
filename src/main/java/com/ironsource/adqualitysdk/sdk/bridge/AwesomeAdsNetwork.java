/*
 * Registers the AwesomeAds network with the bridge layer by supplying a display name and an id,
 * which decode rebuilds at run time, along with a factory for the matching adapter and the
 * AwesomeAds SDK class. Most public methods first advance the counter pair counter and counter2
 * modulo 128, and the parity of that sum picks the base offset passed to decode. createAdapter
 * calls getId, so the adapter gets the same id string that getId returns. decode serializes on
 * DecodeState3.lock because it keeps its loop bound and index in that class's static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsNetwork extends AdNetworkAdapterBase {
    private static char[] charData = {};
    /**
     * Subtracted from every pool entry that decode reads, so each output char is the pool char
     * minus this value.
     */
    private static int key = 181;
    private static int counter = 1;
    /**
     * Tested first in decode: while it is true the byte codes are used and the char and int
     * branches are not reached.
     */
    private static boolean useByteData = true;
    private static boolean useCharData = true;
    private static int counter2;

    // Maps each code, read back to front, through the pool and subtracts the key.
    private static String decode(int base, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = (bytes != null) ? bytes.getBytes("") : null;
            char[] charCodes = (chars != null) ? chars.toCharArray() : null;
            String result;
            // The lock is needed because DecodeState3.index and DecodeState3.key are shared
            // statics holding the length and loop position, so two threads decoding at once would
            // overwrite each other's progress.
            synchronized (DecodeState3.lock) {
                final char[] pool = charData;
                int shift = key;
                if (useByteData) {
                    char[] out = new char[DecodeState3.index = byteCodes.length];
                    for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                        int pos = DecodeState3.key;
                        // Codes are read from the last to the first: with codes c0, c1 and c2,
                        // out[0] is pool[base + c2] - shift, out[1] uses c1 and out[2] uses c0.
                        out[pos] = (char) (pool[base + byteCodes[DecodeState3.index - 1 - DecodeState3.key]] - shift);
                    }
                    return new String(out);
                }
                if (useCharData) {
                    char[] out = new char[DecodeState3.index = charCodes.length];
                    for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                        int pos = DecodeState3.key;
                        // In the char and int branches base is subtracted from the code rather
                        // than added, so the same base selects a different pool region than in the
                        // byte branch.
                        out[pos] = (char) (pool[charCodes[DecodeState3.index - 1 - DecodeState3.key] - base] - shift);
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState3.index = codes.length];
                for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                    int pos = DecodeState3.key;
                    out[pos] = (char) (pool[codes[DecodeState3.index - 1 - DecodeState3.key] - base] - shift);
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow lets a checked exception from getBytes leave decode as is without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getName() {
        int i = counter2 + 107;
        counter = i % 128;
        // The parity of counter2 + 107 selects which of two computed base offsets decode receives,
        // and counter keeps that sum modulo 128 for the next call.
        String name = decode(i % 2 == 0 ? 41 >> (KeyEvent.getMaxKeyCode() >>> 62) : (KeyEvent.getMaxKeyCode() >> 16) + 127,
                null, null, "").intern();
        int i1 = counter2 + 93;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final String getId() {
        int i = counter + 3;
        counter2 = i % 128;
        // Here the parity of counter + 3 chooses the base, and the result updates counter2, the
        // opposite counter from getName.
        String id = decode(i % 2 != 0 ? 3 >> KeyEvent.getMaxKeyCode() + 17 : 127 - (KeyEvent.getMaxKeyCode() >> 16),
                null, null, "").intern();
        counter = (counter2 + 49) % 128;
        return id;
    }

    @Override
    public final BridgeBase createAdapter() {
        // getId runs first and moves both counters before counter2 is reassigned here.
        AwesomeAdsAdapter adapter = new AwesomeAdsAdapter(getId());
        counter2 = (counter + 113) % 128;
        return adapter;
    }

    @Override
    public final Class getSdkClass() {
        int i = counter + 25;
        int i1 = i % 128;
        counter2 = i1;
        if (i % 2 != 0) {
            throw null;
        }
        Class<AwesomeAds> clazz = AwesomeAds.class;
        i1 += 17;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int trap = 58 / 0;
        }
        return clazz;
    }

    /**
     * The cast to T is erased at run time, so the original throwable propagates unchanged, and the
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
