/*
 * Supplies a BridgeBase descriptor whose class name is rebuilt at run time by decodeString, while
 * its other overrides report support and activity, hand back an empty handler map and resolve no
 * class. Each method advances the static counters currentState and lastState modulo 128, so those
 * counters are mutable state shared by every instance and thread. getClassName derives the
 * decoder's arguments from Android framework calls, and decodeString does its work under the lock
 * and scratch fields of SharedState2.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class ByteKeyedDescriptor extends BridgeBase {

    /**
     * Both counters stay within 0..127, because every update takes a sum modulo 128.
     */
    private static int currentState;
    private static int lastState;
    private static int offset;
    private static int keyBase;
    /**
     * decodeString reads shortData only when byteData is null, and the static block gives byteData
     * a non-null array.
     */
    private static short[] shortData;
    private static int xorKey;
    private static byte[] byteData;

    public ByteKeyedDescriptor(String name) {
        super(name);
    }

    @Override
    public final boolean isSupported() {
        currentState = (lastState + 55) % 128;
        return true;
    }

    @Override
    public final boolean isActive() {
        int step = (currentState = (lastState + 53) % 128) + 65;
        lastState = step % 128;
        if (step % 2 == 0) {
            int crash = 21 / 0;
        }
        return true;
    }

    @Override
    final Map<String, Handler2> createRegistry() {
        HashMap<String, Handler2> map = new HashMap<>();
        int step = lastState + 71;
        currentState = step % 128;
        if (step % 2 != 0) {
            int crash = 53 / 0;
        }
        return map;
    }

    @Override
    public final String getClassName() {
        lastState = (currentState + 97) % 128;
        // Each sign expression below folds a framework value into -1, 0 or 1, and the shift by 16
        // keeps only high bits, so each of these values is a small offset added to a fixed
        // constant.
        int first = (ViewConfiguration.getPressedStateDuration() >> 16) + 1599967227;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int start = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 421584255;
        byte xor = (byte) KeyEvent.getDeadChar(0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String result = decodeString(first, start, xor,
                (short) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                Drawable.resolveOpacity(0, 0) + 7).intern();
        currentState = (lastState + 65) % 128;
        return result;
    }

    @Override
    final Class resolveClass(String name) {
        int step = lastState + 19;
        int next = step % 128;
        currentState = next;
        if (step % 2 != 0) {
            throw null;
        }
        next += 9;
        lastState = next % 128;
        return null;
    }

    // Builds a string char by char from delta-encoded byte or short data
    private static String decodeString(int first, int start, byte xor, short delta, int count) {
        String result;
        // The lock is required because the loop keeps its index, previous char and XOR byte in
        // static SharedState2 fields that any other decoder using that lock would overwrite.
        synchronized (SharedState2.sharedLock) {
            StringBuilder builder = new StringBuilder();
            // Length is count plus offset. For example, count 7 with offset 0 gives length 7: the
            // seed char plus six looped chars. Only a sum of exactly -1 makes the length come from
            // the table, and it also sets fromTable to 1, which moves the read index below up by
            // one.
            int base = offset;
            int length = count + base;
            int fromTable = 0;
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteData;
                if (bytes != null) {
                    length = (byte) (bytes[keyBase + start] + base);
                } else {
                    length = (short) (shortData[keyBase + start] + base);
                }
            }
            // A length of zero or less skips the loop and returns an empty string.
            if (length > 0) {
                // The read index starts at start + length - 2 + keyBase + fromTable and is
                // post-decremented, so the table is consumed from that index downward, one entry
                // per char after the first.
                SharedState2.sharedIntAlt = start + length - 2 + keyBase + fromTable;
                SharedState2.sharedByte = xor;
                builder.append(SharedState2.sharedCharAlt = (char) (first + xorKey));
                SharedState2.sharedChar = SharedState2.sharedCharAlt;
                SharedState2.sharedInt = 1;
                while (SharedState2.sharedInt < length) {
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        byte value = bytes[SharedState2.sharedIntAlt--];
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((byte) (value + delta) ^ SharedState2.sharedByte));
                    } else {
                        short value = shortData[SharedState2.sharedIntAlt--];
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((short) (value + delta) ^ SharedState2.sharedByte));
                    }
                    builder.append(SharedState2.sharedCharAlt);
                    SharedState2.sharedChar = SharedState2.sharedCharAlt;
                    SharedState2.sharedInt++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    static {
        lastState = 1;
        xorKey = -1599967158;
        keyBase = 421584254;
        byteData = new byte[0];
        offset = 0;
    }
}
