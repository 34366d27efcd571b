/*
 * Supplies a BridgeBase descriptor that reports support, returns an empty handler map, resolves no
 * class, and produces its class name through decodeWithCipher. Each override steps the static
 * counters lastState and currentState modulo 128. getClassName builds the cipher's increment and
 * mask from Android framework calls and decodes under DecodeState2.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

public final class CharKeyedDescriptor extends BridgeBase {

    private static char keyChar;
    private static int lastState;
    private static int keyInt;
    private static int currentState;
    private static long keyLong;

    public CharKeyedDescriptor(String name) {
        super(name);
    }

    @Override
    public final boolean isSupported() {
        currentState = ((lastState = (currentState + 37) % 128) + 113) % 128;
        return true;
    }

    @Override
    final Map<String, Handler2> createRegistry() {
        HashMap<String, Handler2> map = new HashMap<>();
        int step = currentState + 87;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return map;
    }

    @Override
    public final String getClassName() {
        currentState = (lastState + 49) % 128;
        String result = decodeWithCipher("\0\0\0\0",
                "",
                499105877 - (ViewConfiguration.getEdgeSlop() >> 16),
                (char) ExpandableListView.getPackedPositionType(0),
                "").intern();
        int step = currentState + 123;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    final Class resolveClass(String name) {
        int step = currentState + 31;
        lastState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Decodes the data with a keystream generated from the two seed strings
    private static String decodeWithCipher(String seed, String data, int increment, char mask, String keySeed) {
        // seed and keySeed must be non-null and hold at least four chars, since both are cloned
        // and indexed 0 through 3. data must be non-null, and empty data returns an empty string.
        char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            char[] key = keyChars.clone();
            char[] state = seedChars.clone();
            // The mask alters only the first key word and the increment only the third state word,
            // so these two arguments change the keystream from its very first step.
            key[0] = (char) (mask ^ key[0]);
            state[2] += (char) increment;
            int length = dataChars.length;
            char[] output = new char[length];
            DecodeState2.cursor = 0;
            while (true) {
                int cursor = DecodeState2.cursor;
                if (cursor >= length) {
                    return new String(output);
                }
                // Each step reads the key at cursor mod 4 and the state two slots ahead, then
                // writes both arrays three slots ahead, so the four slots rotate. At cursor 0:
                // next = (key[0] * 32718 + state[2]) % 65535, and then state[3] and key[3] are
                // replaced.
                int index1 = (cursor + 2) % 4;
                int index2 = (cursor + 3) % 4;
                int product = key[cursor % 4] * 32718;
                char carry = state[index1];
                char next = (char) ((product + carry) % 65535);
                DecodeState2.lastChar = next;
                // The quotient by 65535 becomes the carry for a later step's sum, while
                // key[index2] takes the new keystream word.
                state[index2] = (char) ((key[index2] * 32718 + carry) / 65535);
                key[index2] = next;
                int position = DecodeState2.cursor;
                // Each output char is the data char XORed with the keystream word and the three
                // static key fields. Because XOR is its own inverse, the same keystream applied
                // again restores the input.
                output[position] = (char) (next ^ dataChars[position] ^ keyLong ^ keyInt ^ keyChar);
                DecodeState2.cursor = position + 1;
            }
        }
    }

    static {
        lastState = 1;
        keyChar = '\ubddf';
    }
}
