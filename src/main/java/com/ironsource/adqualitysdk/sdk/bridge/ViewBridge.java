/*
 * A bridge that reports itself as both supported and available, offers no handlers, and resolves
 * no classes. getSdkVersion builds its string with decodeString, choosing between two argument
 * sets by counter parity. decodeString mixes the key and seed arrays through a four-slot rolling
 * state and keeps its index in shared DecodeState2 fields under that class's lock. The static
 * counters, kept modulo 128, are shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ViewBridge extends BridgeBase {
    // Control-flow counters
    private static int flowState = 1;
    /**
     * charKey, xorKey and intKey are XORed into every output char by decodeString.
     */
    private static char charKey;
    private static long xorKey = -8868677766701530701L;
    private static int intKey;
    private static int flowCounter;

    public ViewBridge(String str) {
        super(str);
    }

    @Override
    public final boolean isSupported() {
        // flowCounter takes flowState + 47, and flowState then takes that result + 25, both modulo
        // 128.
        flowState = ((flowCounter = (flowState + 47) % 128) + 25) % 128;
        return true;
    }

    @Override
    public final boolean isAvailable() {
        int next = flowState + 99;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
        return true;
    }

    @Override
    final Map<String, BridgeBase.Handler2> getHandlers() {
        // A new, empty map on each call, so no handler names are exposed.
        HashMap<String, BridgeBase.Handler2> map = new HashMap<>();
        flowCounter = (flowState + 3) % 128;
        return map;
    }

    @Override
    public final String getSdkVersion() {
        int next = flowCounter + 23;
        flowState = next % 128;
        int shift;
        int measureSpec;
        // The parity of the advanced counter picks which lastIndexOf and makeMeasureSpec arguments
        // supply the shift and the first XOR char.
        if (next % 2 == 0) {
            shift = TextUtils.lastIndexOf("", 'A', 1, 1) - 506392114;
            measureSpec = View.MeasureSpec.makeMeasureSpec(0, 1);
        } else {
            shift = TextUtils.lastIndexOf("", '0', 0, 0) - 506392114;
            measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        }
        return decodeString("", "", shift, (char) measureSpec,
                "").intern();
    }

    @Override
    final Class findClass(String str) {
        int next = (flowState = (flowCounter + 43) % 128) + 15;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    // Decodes an obfuscated string with a rolling four-slot key state
    private static String decodeString(String seed, String data, int shift, char firstXor, String key) {
        // A null argument produces a null array. The arrays are cloned under DecodeState2.lock
        // because the index and last mixed char are static, shared fields. The output has one char
        // for each data char.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            keyState[0] = (char) (firstXor ^ keyState[0]);
            seedState[2] += (char) shift;
            int length = dataChars.length;
            char[] output = new char[length];
            DecodeState2.index = 0;
            while (true) {
                int position = DecodeState2.index;
                if (position >= length) {
                    return new String(output);
                }
                int third = (position + 2) % 4;
                int fourth = (position + 3) % 4;
                // For slot 2 with a carry of 5, 2 * 32718 + 5 = 65441, which is below 65535, so
                // the mixed value is 65441.
                int product = keyState[position % 4] * 32718;
                char carry = seedState[third];
                char mixed = (char) ((product + carry) % 65535);
                DecodeState2.lastChar = mixed;
                // The quotient by 65535 becomes the next carry in the seed, and the remainder
                // replaces key slot (position + 3) % 4. This is how each step feeds the later
                // ones.
                seedState[fourth] = (char) ((keyState[fourth] * 32718 + carry) / 65535);
                keyState[fourth] = mixed;
                int current = DecodeState2.index;
                // xorKey is a long, so the XOR widens to long, and the char cast keeps only the
                // low 16 bits.
                output[current] = (char) (int) (mixed ^ dataChars[current] ^ xorKey ^ intKey ^ charKey);
                DecodeState2.index = current + 1;
            }
        }
    }
}
