/*
 * Describes the IronSourceAdQuality integration. getTargetClass reports that class, and
 * getSourceName and getSourceId build interned strings with a delta decoder over byteTable, or
 * over shortTable when byteTable is null. createBridge wraps the source id in a ProcessBridge. The
 * decoder keeps its cursor and its last char in static fields of DeltaDecodeState and holds that
 * class's lock throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class ReceiverDescriptor extends AdNetworkAdapterBase {
    /**
     * Read only when byteTable is null.
     */
    private static short[] shortTable = null;
    // Opaque counters that only steer control flow
    private static int branchSeed = 1;
    private static int branchCounter = 0;
    private static byte[] byteTable = new byte[]{};
    /**
     * Added to n to form the first char, so callers pass n already offset by minus this amount.
     */
    private static int charBase = 1481911830;
    /**
     * Added to n2 to turn it into a table index. Callers pass n2 near 1471837124, so that
     * indexOffset + n2 lands inside the table.
     */
    private static int indexOffset = -1471837124;
    private static int lengthOffset = 119;

    // Rebuilds a string from the table: the first char comes from n, every further one adds a keyed table entry to the previous char
    private static String decode(final int n, final int n2, final byte b, final short n3, int n4) {
        String result;
        synchronized (DeltaDecodeState.lock) {
            final StringBuilder sb = new StringBuilder();
            // A length of -1 after adding lengthOffset is a marker. The real length is then read
            // from the table at indexOffset + n2, and reading starts one slot later because n5
            // becomes 1.
            n4 += lengthOffset;
            int n5 = 0;
            if (n4 == -1) {
                n5 = 1;
            }
            if (n5 != 0) {
                if (byteTable != null) {
                    n4 = (byte) (byteTable[indexOffset + n2] + lengthOffset);
                } else {
                    n4 = (short) (shortTable[indexOffset + n2] + lengthOffset);
                }
            }
            // A zero or negative length yields an empty string.
            if (n4 > 0) {
                // The table is read backwards from this position, with one entry for each char
                // after the first.
                DeltaDecodeState.position = n2 + n4 - 2 + indexOffset + n5;
                DeltaDecodeState.key = b;
                sb.append(DeltaDecodeState.current = (char) (n + charBase));
                DeltaDecodeState.previous = DeltaDecodeState.current;
                DeltaDecodeState.count = 1;
                while (DeltaDecodeState.count < n4) {
                    if (byteTable != null) {
                        // Each entry is shifted by n3, narrowed, XORed with the key and added to
                        // the previous char. The char cast wraps the sum to 16 bits.
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (byteTable[DeltaDecodeState.position--] + n3) ^ DeltaDecodeState.key));
                    } else {
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (shortTable[DeltaDecodeState.position--] + n3) ^ DeltaDecodeState.key));
                    }
                    sb.append(DeltaDecodeState.current);
                    DeltaDecodeState.previous = DeltaDecodeState.current;
                    DeltaDecodeState.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    @Override
    public final String getSourceName() {
        branchCounter = (branchSeed + 11) % 128;
        // TextUtils.getTrimmedLength("") is 0, so n2 is 1471837124 and indexes slot 0.
        // View.resolveSize(0, 0) is 0 under an unspecified measure spec, so the length is -68 +
        // 119 = 51, and reading starts at position 49.
        final String intern = decode(KeyEvent.getDeadChar(0, 0) - 1481911731, 1471837124 - TextUtils.getTrimmedLength(""), (byte) (android.os.Process.getGidForName("") + 1), (short) (-99 - TextUtils.indexOf("", "", 0)), -68 - View.resolveSize(0, 0)).intern();
        branchCounter = (branchSeed + 69) % 128;
        return intern;
    }

    @Override
    public final String getSourceId() {
        branchCounter = (branchSeed + 35) % 128;
        final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        final int n = -1481911734 - ((packedPositionForChild < 0L) ? -1 : ((packedPositionForChild == 0L) ? 0 : 1));
        final int n2 = 1471837173 - (byte) KeyEvent.getModifierMetaStateMask();
        final float length = PointF.length(0.0f, 0.0f);
        // TextUtils.indexOf("", '0', 0) is -1 because the char is not found. This makes n3 equal
        // -21 and the length -105 + 119 = 14. PointF.length(0, 0) is 0, so the key is 0.
        final String intern = decode(n, n2, (byte) ((length > 0.0f) ? 1 : ((length == 0.0f) ? 0 : -1)), (short) (-22 - TextUtils.indexOf("", '0', 0)), TextUtils.indexOf("", '0', 0) - 104).intern();
        final int next = branchSeed + 109;
        branchCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final BridgeBase createBridge() {
        // The bridge receives a freshly decoded id, so getSourceId runs on every call.
        final ProcessBridge bridge = new ProcessBridge(this.getSourceId());
        final int next = branchCounter + 95;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bridge;
    }

    @Override
    public final Class getTargetClass() {
        final int n = (branchCounter = (branchSeed + 71) % 128) + 79;
        branchSeed = n % 128;
        if (n % 2 == 0) {
            final int trap = 69 / 0;
        }
        return IronSourceAdQuality.class;
    }
}
