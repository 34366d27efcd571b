/*
 * A bridge with nothing to call. isSupported is true, getHandlers returns an empty map, and
 * findClass returns null for every name. The only real work is getSdkVersion, which builds its
 * version string with decodeString from static tables, using arguments taken from platform calls.
 * The two static counters, kept modulo 128, are advanced on each call and shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class ProcessBridge extends BridgeBase {
    // Control-flow counters
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Added to the requested length inside decodeString to get the number of characters produced.
     */
    private static int keyOffset = 49;
    /**
     * Added to every offset, so a caller's offset is relative to this base.
     */
    private static int indexBase = 1111106518;
    private static int charBase = -1454286402;
    private static short[] shortTable;
    private static byte[] byteTable = {};

    public ProcessBridge(String str) {
        super(str);
    }

    // Decodes a string from the static tables; the shared state is guarded by its lock
    private static String decodeString(int start, int offset, byte key, short shift, int length) {
        // Builds a running sum. The first char is start + charBase, and each later char is the
        // previous char plus ((table value + shift) ^ key). Table entries are read backwards. If
        // count is not positive, the result is empty.
        String result;
        synchronized (SharedState2.sharedLock) {
            StringBuilder builder = new StringBuilder();
            int adjust = keyOffset;
            int count = length + adjust;
            int fromTable = 0;
            // A count of -1 is a special case: the real count is read from the table entry at the
            // offset, and the read window moves up by one.
            if (count == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    count = (byte) (table[indexBase + offset] + adjust);
                } else {
                    count = (short) (shortTable[indexBase + offset] + adjust);
                }
            }
            if (count > 0) {
                // With count entries, the first char needs no table entry, so position walks down
                // count - 1 entries and ends at offset + indexBase + fromTable.
                SharedState2.position = offset + count - 2 + indexBase + fromTable;
                SharedState2.sharedByte = key;
                builder.append(SharedState2.currentChar = (char) (start + charBase));
                SharedState2.previousChar = SharedState2.currentChar;
                SharedState2.synchronizedCondition15 = 1;
                while (SharedState2.synchronizedCondition15 < count) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte value = table[SharedState2.position--];
                        // The sum is cast to byte before the XOR, so table values wrap and
                        // sign-extend before they are combined with the key.
                        SharedState2.currentChar = (char) (SharedState2.previousChar + ((byte) (value + shift) ^ SharedState2.sharedByte));
                    } else {
                        short value = shortTable[SharedState2.position--];
                        SharedState2.currentChar = (char) (SharedState2.previousChar + ((short) (value + shift) ^ SharedState2.sharedByte));
                    }
                    builder.append(SharedState2.currentChar);
                    SharedState2.previousChar = SharedState2.currentChar;
                    SharedState2.synchronizedCondition15++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    @Override
    public final boolean isSupported() {
        int next = (flowCounter = (flowState + 15) % 128) + 73;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 4 / 0;
        }
        return true;
    }

    /**
     * Returns a new, empty map, so this bridge exposes no callable handlers.
     */
    @Override
    final Map<String, BridgeBase.Handler2> getHandlers() {
        HashMap<String, BridgeBase.Handler2> map = new HashMap<>();
        int next = flowCounter + 11;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 2 / 0;
        }
        return map;
    }

    @Override
    public final String getSdkVersion() {
        flowCounter = (flowState + 57) % 128;
        // The process id shifted right by 22 is 0 for any pid below 2^22, so start is normally
        // 1454286471.
        int start = (android.os.Process.myPid() >> 22) + 1454286471;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive after boot, so the offset is -1111106518, which becomes
        // index 0 once indexBase is added. Color.argb(0, 0, 0, 0) is 0, so the key is 71. A length
        // of -42 plus keyOffset 49 gives 7 characters when the fading edge length is below 65536.
        String version = decodeString(start, -1111106517 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                (byte) (Color.argb(0, 0, 0, 0) + 71),
                (short) ((ViewConfiguration.getPressedStateDuration() >> 16) - 18),
                -42 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        int next = flowCounter + 31;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return version;
    }

    /**
     * Resolves no class for any name.
     */
    @Override
    final Class findClass(String str) {
        flowState = (flowCounter + 19) % 128;
        return null;
    }
}
