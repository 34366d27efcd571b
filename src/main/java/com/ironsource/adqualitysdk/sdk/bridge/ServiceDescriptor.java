/*
 * Describes a second IronSourceAdQuality integration. getTargetClass reports that class, and
 * getSourceName and getSourceId produce interned strings from the delta decoder over byteTable, or
 * over shortTable when byteTable is null. createBridge wraps the source id in a
 * CharKeyedDescriptor. Decoding uses the shared static state in DeltaDecodeState under its lock,
 * and each accessor also steps the shared branchSeed and branchCounter fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class ServiceDescriptor extends AdNetworkAdapterBase {
    /**
     * Added to i2 to form a table index. Callers pass i2 near 1640407744, so the sum falls near
     * slot 0.
     */
    private static int indexOffset = -1640407744;
    private static short[] shortTable = null;
    /**
     * Added to i3 to form the length. A sum of exactly -1 means the length is stored in the table
     * instead.
     */
    private static int lengthOffset = 6;
    // Opaque counters that only steer control flow
    private static int branchSeed = 1;
    private static byte[] byteTable = new byte[]{};
    private static int branchCounter = 0;
    /**
     * Added to i to give the first char of the result.
     */
    private static int charBase = 413753827;

    // Rebuilds a string from the table: the first char comes from i, every further one adds a keyed table entry to the previous char
    private static String decode(final int i, final int i2, final byte b, final short s, int i3) {
        String result;
        synchronized (DeltaDecodeState.lock) {
            final StringBuilder sb = new StringBuilder();
            int length = i3 + lengthOffset;
            int n = 0;
            // With the marker set, the length comes from the table slot at indexOffset + i2, and
            // the read position moves one slot further.
            if (length == -1) {
                n = 1;
            }
            if (n != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[indexOffset + i2] + lengthOffset);
                } else {
                    length = (short) (shortTable[indexOffset + i2] + lengthOffset);
                }
            }
            // A non-positive length returns an empty string without touching the table.
            if (length > 0) {
                DeltaDecodeState.position = i2 + length - 2 + indexOffset + n;
                DeltaDecodeState.key = b;
                sb.append(DeltaDecodeState.current = (char) (i + charBase));
                DeltaDecodeState.previous = DeltaDecodeState.current;
                DeltaDecodeState.count = 1;
                while (DeltaDecodeState.count < length) {
                    if (byteTable != null) {
                        // Each entry is shifted by s, narrowed, XORed with the key and added to
                        // the previous char, while position moves down one slot.
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (byteTable[DeltaDecodeState.position--] + s) ^ DeltaDecodeState.key));
                    } else {
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (shortTable[DeltaDecodeState.position--] + s) ^ DeltaDecodeState.key));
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
    public final String getSourceId() {
        branchCounter = (branchSeed + 103) % 128;
        // Gravity.getAbsoluteGravity(0, 0) is 0, so the length is -7 + 6 = -1, the marker, and the
        // real length is read from the table. ExpandableListView.getPackedPositionChild(0L) is -1
        // for a group position, so s is -6.
        final String intern = decode(TextUtils.lastIndexOf("", '0', 0, 0) - 413753729, 1640407795 - KeyEvent.keyCodeFromString(""), (byte) ((ViewConfiguration.getTouchSlop() >> 8) - 66), (short) (ExpandableListView.getPackedPositionChild(0L) - 5), Gravity.getAbsoluteGravity(0, 0) - 7).intern();
        branchCounter = (branchSeed + 23) % 128;
        return intern;
    }

    @Override
    public final BridgeBase createBridge() {
        // The descriptor is keyed by a freshly decoded id, so each call decodes again.
        final CharKeyedDescriptor descriptor = new CharKeyedDescriptor(this.getSourceId());
        branchSeed = (branchCounter + 63) % 128;
        return descriptor;
    }

    @Override
    public final String getSourceName() {
        branchCounter = (branchSeed + 57) % 128;
        final int n2 = -413753728 - (ViewConfiguration.getLongPressTimeout() >> 16);
        // TextUtils.getOffsetBefore("", 0) is 0, so n3 plus indexOffset indexes slot 0.
        final int n3 = TextUtils.getOffsetBefore("", 0) + 1640407744;
        final float maxVolume = AudioTrack.getMaxVolume();
        final long uptimeMillis = SystemClock.uptimeMillis();
        final float maxVolume2 = AudioTrack.getMaxVolume();
        // The maximum volume is positive, so the length is -7 + 6 = -1, the marker, and the key is
        // -26. A positive uptime makes s equal -126.
        final String intern = decode(n2, n3, (byte) (-25 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 127), -6 - (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1)).intern();
        final int next = branchCounter + 1;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        final int n = (branchSeed = (branchCounter + 109) % 128) + 27;
        branchCounter = n % 128;
        if (n % 2 != 0) {
            final int trap = 6 / 0;
        }
        return IronSourceAdQuality.class;
    }
}
