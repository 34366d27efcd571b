/*
 * Registers the Maio network: getName and getId pass decode arguments built from Android framework
 * calls, createAdapter wraps the id in a MaioBridge, and getSdkClass returns MaioAds.class. decode
 * builds each output char from the one before it plus a table value, so one wrong entry changes
 * every char after it. The counters stepCounter and counter move modulo 128 on each call, and in
 * getName the parity of the sum picks one of two argument sets. decode locks
 * SharedState2.sharedLock because all of its running values live in static fields of that class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import jp.maio.sdk.android.MaioAds;

public final class MaioNetwork extends AdNetworkAdapterBase {
    private static byte[] byteData = {};
    private static short[] shortData;
    /**
     * key1 is added to firstChar to make the first output char, key2 is added to offset to locate
     * table reads, and length is added to lengthDelta to give the output length.
     */
    private static int key1 = -1373707276;
    private static int key2 = -1772393909;
    private static int length = 24;
    private static int stepCounter = 1;
    private static int counter;

    @Override
    public final String getName() {
        int i = stepCounter + 11;
        counter = i % 128;
        String result = (i % 2 != 0
                ? decode(1373707382 % TextUtils.indexOf("", ""), 1772393909 >> Drawable.resolveOpacity(1, 0),
                (byte) (61 >> View.getDefaultSize(1, 1)), (short) (28 - Color.alpha(1)),
                5 >> View.MeasureSpec.getSize(0))
                : decode(1373707382 - TextUtils.indexOf("", ""), 1772393909 - Drawable.resolveOpacity(0, 0),
                (byte) (60 - View.getDefaultSize(0, 0)), (short) (-51 - Color.alpha(0)),
                3 - View.MeasureSpec.getSize(0))).intern();
        int i1 = stepCounter + 9;
        counter = i1 % 128;
        if (i1 % 2 != 0) {
            int trap = 3 / 0;
        }
        return result;
    }

    @Override
    public final String getId() {
        counter = (stepCounter + 75) % 128;
        int first = (ViewConfiguration.getFadingEdgeLength() >> 16) + 1373707385;
        int offset = 1772393935 - Color.argb(0, 0, 0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The byte argument depends on the sign of uptimeMillis: -97 while it is positive and -96
        // at zero.
        String result = decode(first, offset, (byte) (-96 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                (short) (114 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), -20 - Color.red(0)).intern();
        stepCounter = (counter + 75) % 128;
        return result;
    }

    @Override
    public final BridgeBase createAdapter() {
        // getId runs first and updates stepCounter before counter is derived from it.
        MaioBridge bridge = new MaioBridge(getId());
        counter = (stepCounter + 35) % 128;
        return bridge;
    }

    @Override
    public final Class getSdkClass() {
        int current = counter;
        stepCounter = (current + 87) % 128;
        Class<MaioAds> clazz = MaioAds.class;
        int next = current + 27;
        stepCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return clazz;
    }

    // Builds a string char by char, each one derived from the previous one and the data table.
    private static String decode(int firstChar, int offset, byte mask, short delta, int lengthDelta) {
        String result;
        synchronized (SharedState2.sharedLock) {
            StringBuilder builder = new StringBuilder();
            int base = length;
            // count is the number of chars to produce; a value of -1 means the length is instead
            // read from the table at key2 + offset and readLength records that entry.
            int count = lengthDelta + base;
            int readLength = 0;
            if (count == -1) {
                readLength = 1;
            }
            if (readLength != 0) {
                byte[] data = byteData;
                if (data != null) {
                    // Whichever of byteData or shortData is non-null is the table used here and in
                    // the loop below.
                    count = (byte) (data[key2 + offset] + base);
                } else {
                    count = (short) (shortData[key2 + offset] + base);
                }
            }
            // A count of zero or less skips the loop and yields an empty string.
            if (count > 0) {
                // Table reads begin at offset + count - 2 + key2, one further when the length came
                // from the table, and move to lower indices, one entry per char after the first.
                SharedState2.sharedIntAlt = offset + count - 2 + key2 + readLength;
                SharedState2.sharedByte = mask;
                builder.append(SharedState2.sharedCharAlt = (char) (firstChar + key1));
                SharedState2.sharedChar = SharedState2.sharedCharAlt;
                SharedState2.sharedInt = 1;
                while (SharedState2.sharedInt < count) {
                    byte[] data = byteData;
                    if (data != null) {
                        byte value = data[SharedState2.sharedIntAlt--];
                        // The next char is the previous char plus ((value + delta) narrowed to a
                        // byte, xor mask); a previous char of 97, value 3, delta 2 and mask 1 give
                        // 97 + (5 ^ 1) = 101.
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
}
