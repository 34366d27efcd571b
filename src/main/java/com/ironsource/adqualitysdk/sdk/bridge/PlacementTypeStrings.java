/*
 * Supplies the PlacementType class, two interned name strings and a DisplayHandler to
 * AdNetworkAdapterBase callers. The name getters build five arguments from system calls and pass
 * them to decode. decode emits a start char, then adds keyed table deltas while walking the table
 * backwards. The walk state sits in SharedState2 under its lock, so decode calls from every class
 * using that lock run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.draratix.android.sdk.placement.PlacementType;

public final class PlacementTypeStrings extends AdNetworkAdapterBase {
    // Control-flow counters; they only pick between branches.
    private static int flowState = 1;
    private static int flowSeed = 0;
    /**
     * Added to decode's base argument to form the first output char.
     */
    private static int charBase = -1623777535;
    /**
     * Added to decode's count argument to form the output length.
     */
    private static int lengthOffset = 80;
    /**
     * decode reads byteTable whenever it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private static byte[] byteTable = {};
    private static short[] shortTable = null;

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final Class getSdkClass() {
        flowSeed = (flowState + 107) % 128;
        Class<PlacementType> cls = PlacementType.class;
        flowState = (flowSeed + 29) % 128;
        return cls;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getClassName() {
        flowState = (flowSeed + 93) % 128;
        // The five arguments are the base char, start index, XOR key, per-entry shift and length
        // count, in that order.
        String intern = decode(1607000418 - Color.rgb(0, 0, 0), Color.green(0) - 1020813973, (byte) (Process.getThreadPriority(0) + 20 >> 6), (short) ((Process.myTid() >> 22) - 87), (ViewConfiguration.getJumpTapTimeout() >> 16) - 81).intern();
        int i = flowSeed + 33;
        flowState = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getAlternateClassName() {
        String intern;
        int i = flowSeed + 87;
        flowState = i % 128;
        if (i % 2 != 0) {
            // Each branch passes a different argument set, chosen by the parity of flowSeed + 87.
            intern = decode(1623777639 - (ViewConfiguration.getTouchSlop() >> 8), TextUtils.indexOf("", '0') - 1020813926, (byte) (ViewConfiguration.getJumpTapTimeout() >> 16), (short) (-53 - Color.green(0)), -81 - View.MeasureSpec.getMode(0)).intern();
        } else {
            intern = decode((ViewConfiguration.getTouchSlop() * 93) + 1623777639, (-1020813926) / TextUtils.indexOf("", '='), (byte) (ViewConfiguration.getJumpTapTimeout() << 85), (short) (97 * Color.green(0)), 24 - View.MeasureSpec.getMode(0)).intern();
        }
        flowState = (flowSeed + 121) % 128;
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final BridgeBase createHandler() {
        DisplayHandler displayHandler = new DisplayHandler(getAlternateClassName());
        int i = flowSeed + 113;
        flowState = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return displayHandler;
    }

    // Builds the string char by char: each char is the previous one plus a keyed table entry, read backwards.
    private static String decode(int base, int start, byte key, short shift, int count) {
        synchronized (SharedState2.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = lengthOffset;
            // For example, a count of -81 with a bias of 80 gives -1, which selects the path that
            // reads the length from the table.
            int length = count + bias;
            int escaped = 0;
            if (length == -1) {
                escaped = 1;
            }
            if (escaped != 0) {
                if (byteTable != null) {
                    // The stored length sits at table position start + 1020813973 and gets the
                    // same bias added.
                    length = (byte) (byteTable[1020813973 + start] + bias);
                } else {
                    length = (short) (shortTable[1020813973 + start] + bias);
                }
            }
            // A length of zero or less skips the loop, so an empty string is returned.
            if (length > 0) {
                // Indexing starts at the last of the length-1 delta entries and counts down.
                // escaped shifts the range up by one so the stored length entry is never read as a
                // delta.
                SharedState2.index = start + length - 2 + 1020813973 + escaped;
                SharedState2.key = key;
                // The first char comes from base + charBase alone, not from the table.
                sb.append(SharedState2.current = (char) (base + charBase));
                SharedState2.previous = SharedState2.current;
                SharedState2.counter = 1;
                while (SharedState2.counter < length) {
                    if (byteTable != null) {
                        byte entry = byteTable[SharedState2.index--];
                        // entry + shift is narrowed to a byte before the XOR and wraps around. For
                        // example, entry 120 with shift 10 becomes (byte) 130 = -126.
                        SharedState2.current = (char) (SharedState2.previous + ((byte) (entry + shift) ^ SharedState2.key));
                    } else {
                        short entry = shortTable[SharedState2.index--];
                        SharedState2.current = (char) (SharedState2.previous + ((short) (entry + shift) ^ SharedState2.key));
                    }
                    sb.append(SharedState2.current);
                    SharedState2.previous = SharedState2.current;
                    SharedState2.counter++;
                }
            }
            return sb.toString();
        }
    }
}
