/*
 * A script statement whose run always yields a fresh wrapper holding null and marked flagged,
 * which makes an enclosing SequenceAction stop and return it. Its text form comes from decodeText,
 * fed constant char strings plus shift and mask values computed from platform calls. decodeText
 * works on clones and keeps its cursor in shared state under a lock, so concurrent callers do not
 * interleave.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * A statement whose result is an empty value marked as flagged.
 **/
public final class ConstantText extends Action {
    private static long seedLong = 5498951148262708749L;
    private static int counter = 1;
    private static int cursor;
    private static int stateIndex;
    private static char key;

    @Override
    public final String toString() {
        int i = counter + 57;
        stateIndex = i % 128;
        return (i % 2 != 0
                ? decodeText("\ud60d\u456c\u32ef\u4c50", "\u84be\u4e07\u7203\uc1e8\uc70f\ub6cb\uebff\ua5b4\u8d03",
                674613070 - ViewConfiguration.getScrollBarFadeDuration() * 17,
                (char) (-1 / (byte) KeyEvent.getModifierMetaStateMask()), "\u4e5f\u35c7\u1228\ufd34")
                : decodeText("\ud60d\u456c\u32ef\u4c50", "\u84be\u4e07\u7203\uc1e8\uc70f\ub6cb\uebff\ua5b4\u8d03",
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 674613070,
                (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), "\u4e5f\u35c7\u1228\ufd34")).intern();
    }

    @Override
    public final ObjectWrapper run(Context2 context, Scope scope) {
        // A new wrapper is made on each call, so marking it flagged never alters a result handed
        // out earlier.
        ObjectWrapper objectWrapper = new ObjectWrapper(null);
        objectWrapper.markFlagged();
        int i = counter + 105;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 6 / 0;
        }
        return objectWrapper;
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(String valuesText, String input, int shift, char mask, String stateText) {
        // All three strings must be non-null, and the state and values strings at least four chars
        // long, since indices 0 to 3 are read. The output has one char per input char.
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] keys1 = input != null ? input.toCharArray() : null;
        char[] valueChars = valuesText != null ? valuesText.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            // The inputs are cloned, so each call starts from the same state.
            char[] decodedChars = stateChars.clone();
            char[] values = valueChars.clone();
            decodedChars[0] = (char) (mask ^ decodedChars[0]);
            values[2] += (char) shift;
            int length = keys1.length;
            char[] result = new char[length];
            DecodeState2.cursor = 0;

            while (DecodeState2.cursor < length) {
                int position = DecodeState2.cursor;
                int next = (position + 2) % 4;
                int last = (position + 3) % 4;
                char previous = values[next];
                // Each step mixes a state char with the carry held in values. The remainder
                // becomes the new state char and a matching quotient becomes the next carry, so
                // every output char depends on all earlier positions.
                char mixed = (char) ((decodedChars[position % 4] * 32718 + previous) % 65535);
                DecodeState2.lastChar = mixed;
                values[last] = (char) ((decodedChars[last] * 32718 + previous) / 65535);
                decodedChars[last] = mixed;
                result[position] = (char) (mixed ^ keys1[position] ^ seedLong ^ cursor ^ key);
                DecodeState2.cursor = position + 1;
            }

            return new String(result);
        }
    }
}
