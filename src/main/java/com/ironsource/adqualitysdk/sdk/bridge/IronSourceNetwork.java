/*
 * Registers the IronSource network: decode rebuilds the name and the id from a slice of the shared
 * table, createAdapter builds an IronSourceAdapter from getId, and getSdkClass returns
 * IronSource.class. The public methods advance stateIndex and lastState modulo 128, and the parity
 * of the sum decides whether getName, getId and getSdkClass reach their return. decode holds
 * ArrayDecodeState.lock because its loop index lives in a static field of that class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.nio.charset.StandardCharsets;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceNetwork extends AdNetworkAdapterBase {
    private static char[] table = {};
    private static int stateIndex = 1;
    private static int lastState;

    // Rebuilds a string from a slice of the table: optional bit decoding, rotation, reversal and offset.
    private static String decode(String input, int[] c, boolean flag) {
        byte[] bytes = (input != null) ? input.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] decoded;
        synchronized (ArrayDecodeState.lock) {
            // c carries, in order, the start position in table, the slice length, a value
            // subtracted from every char and a left rotation count, and the steps apply in the
            // order bits, rotation, reversal, offset.
            int from = c[0];
            int length = c[1];
            int offset = c[2];
            int shift = c[3];
            decoded = new char[length];
            System.arraycopy(table, from, decoded, 0, length);
            if (bytes != null) {
                char[] alt = new char[length];
                for (ArrayDecodeState.index = 0; ArrayDecodeState.index < length; ++ArrayDecodeState.index) {
                    final int idx = ArrayDecodeState.index;
                    // Each output char is twice the table char, plus 1 when the matching byte is
                    // 1, minus the previous output char (alt[0] is still 0 on the first pass), so
                    // table chars 3 and 5 with bytes 1 and 0 give 7 and then 10 - 7 = 3.
                    alt[idx] = (char) (((bytes[idx] == 1) ? ((decoded[idx] << 1) + 1) : (decoded[idx] << 1)) - alt[(idx == 0) ? 0 : (idx - 1)]);
                }
                decoded = alt;
            }
            if (shift > 0) {
                final char[] shifted = new char[length];
                System.arraycopy(decoded, 0, shifted, 0, length);
                // Rotates left by shift: with length 5 and shift 2, ABCDE becomes CDEAB, so shift
                // must not exceed length.
                System.arraycopy(shifted, 0, decoded, length - shift, shift);
                System.arraycopy(shifted, shift, decoded, 0, length - shift);
            }
            if (flag) {
                final char[] reversed = new char[length];
                for (ArrayDecodeState.index = 0; ArrayDecodeState.index < length; ++ArrayDecodeState.index) {
                    final int idx2 = ArrayDecodeState.index;
                    // Reverses the buffer, so position i takes the char from position length - 1 -
                    // i.
                    reversed[idx2] = decoded[length - idx2 - 1];
                }
                decoded = reversed;
            }
            if (offset > 0) {
                for (ArrayDecodeState.index = 0; ArrayDecodeState.index < length; ++ArrayDecodeState.index) {
                    final int idx3 = ArrayDecodeState.index;
                    // This subtracts c[2], the same value as offset, from every char after
                    // rotation and reversal.
                    decoded[idx3] -= c[2];
                }
            }
            return new String(decoded);
        }
    }

    @Override
    public final String getName() {
        lastState = (stateIndex + 11) % 128;
        String name = decode(null, new int[]{}, true).intern();
        int n = lastState + 43;
        stateIndex = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final String getId() {
        lastState = (stateIndex + 27) % 128;
        // Unlike getName, a non-null input is passed here, so the bit step in decode runs.
        String id = decode("", new int[]{}, true).intern();
        int n = lastState + 37;
        stateIndex = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return id;
    }

    @Override
    public final BridgeBase createAdapter() {
        // getId runs first, so lastState has already been refreshed when stateIndex is derived
        // from it.
        IronSourceAdapter adapter = new IronSourceAdapter(getId());
        stateIndex = (lastState + 125) % 128;
        return adapter;
    }

    @Override
    public final Class getSdkClass() {
        int n = stateIndex + 57;
        int n2 = n % 128;
        lastState = n2;
        if (n % 2 != 0) {
            throw null;
        }
        n2 += 45;
        stateIndex = n2 % 128;
        if (n2 % 2 == 0) {
            throw null;
        }
        return IronSource.class;
    }
}
