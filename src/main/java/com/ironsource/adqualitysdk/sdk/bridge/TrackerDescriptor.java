package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

public final class TrackerDescriptor extends AdNetworkAdapterBase {
    // Opaque counters that only steer control flow
    private static int branchCounter = 0;
    private static int branchSeed = 1;
    private static char gridSize = '\u0005';
    private static char[] charTable = new char[]{};

    // Decodes char pairs against a square lookup grid
    private static String decode(int length, final String s, final byte b) {
        final char[] source = s != null ? s.toCharArray() : null;
        String result;
        synchronized (DecodeState.lock) {
            final char[] table = charTable;
            final char size = gridSize;
            final char[] array = new char[length];
            if (length % 2 != 0) {
                length--;
                array[length] = (char) (source[length] - b);
            }
            if (length > 1) {
                DecodeState.position = 0;
                while (DecodeState.position < length) {
                    DecodeState.charA = source[DecodeState.position];
                    DecodeState.charB = source[DecodeState.position + 1];
                    if (DecodeState.charA == DecodeState.charB) {
                        array[DecodeState.position] = (char) (DecodeState.charA - b);
                        array[DecodeState.position + 1] = (char) (DecodeState.charB - b);
                    } else {
                        DecodeState.indexA = DecodeState.charA / size;
                        DecodeState.modA = DecodeState.charA % size;
                        DecodeState.indexB = DecodeState.charB / size;
                        DecodeState.modB = DecodeState.charB % size;
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexA = (DecodeState.indexA + size - 1) % size;
                            DecodeState.indexB = (DecodeState.indexB + size - 1) % size;
                            final int first = DecodeState.indexA * size + DecodeState.modA;
                            final int second = DecodeState.indexB * size + DecodeState.modB;
                            array[DecodeState.position] = table[first];
                            array[DecodeState.position + 1] = table[second];
                        } else if (DecodeState.indexA == DecodeState.indexB) {
                            DecodeState.modA = (DecodeState.modA + size - 1) % size;
                            DecodeState.modB = (DecodeState.modB + size - 1) % size;
                            final int first = DecodeState.indexA * size + DecodeState.modA;
                            final int second = DecodeState.indexB * size + DecodeState.modB;
                            array[DecodeState.position] = table[first];
                            array[DecodeState.position + 1] = table[second];
                        } else {
                            final int first = DecodeState.indexA * size + DecodeState.modB;
                            final int second = DecodeState.indexB * size + DecodeState.modA;
                            array[DecodeState.position] = table[first];
                            array[DecodeState.position + 1] = table[second];
                        }
                    }
                    DecodeState.position += 2;
                }
            }
            result = new String(array);
        }
        return result;
    }

    @Override
    public final String getSourceId() {
        final int next = branchSeed + 97;
        branchCounter = next % 128;
        final String intern = (next % 2 != 0
                ? decode(33 / (ViewConfiguration.getPressedStateDuration() % 2), "", (byte) (Color.argb(0, 1, 0, 1) + 30))
                : decode((ViewConfiguration.getPressedStateDuration() >> 16) + 11, "", (byte) (91 - Color.argb(0, 0, 0, 0))))
                .intern();
        branchSeed = (branchCounter + 11) % 128;
        return intern;
    }

    @Override
    public final BridgeBase createBridge() {
        final ByteKeyedDescriptor descriptor = new ByteKeyedDescriptor(this.getSourceId());
        branchCounter = (branchSeed + 49) % 128;
        return descriptor;
    }

    @Override
    public final String getSourceName() {
        branchCounter = (branchSeed + 111) % 128;
        final float length = PointF.length(0.0F, 0.0F);
        final String intern = decode(51 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "", (byte) (Color.green(0) + 117)).intern();
        branchCounter = (branchSeed + 59) % 128;
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int n = branchCounter;
        final int next = n + 119;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            final int trap = 5 / 0;
        }
        n += 101;
        branchSeed = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return IronSourceAdQuality.class;
    }
}
