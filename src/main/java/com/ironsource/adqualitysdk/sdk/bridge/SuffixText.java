/*
 * A statement whose run yields a fresh wrapper holding null and marked inverted. An enclosing
 * WhileLoop stops iterating on such a result, and a SequenceAction stops and passes it up. Its
 * text comes from decodeText with a key chosen from a mirrored char.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;

/**
 * A statement whose result is an empty value marked as inverted.
 **/
public final class SuffixText extends Action {
    private static long seed = -862599307427970893L;
    private static int counter = 1;
    private static int stateIndex;

    // Decodes an obfuscated string literal.
    private static String decodeText(String str, int key) {
        char[] encoded = str != null ? str.toCharArray() : null;
        // Each char is XORed with key times its index and with seed; the lock guards the shared
        // index.
        synchronized (SharedState.lock) {
            SharedState.seed = key;
            char[] result = new char[encoded.length];
            SharedState.sequence = 0;

            while (SharedState.sequence < encoded.length) {
                result[SharedState.sequence] = (char) ((encoded[SharedState.sequence] ^ SharedState.seed * SharedState.sequence) ^ seed);
                SharedState.sequence++;
            }

            return new String(result);
        }
    }

    @Override
    public final String toString() {
        int i = counter + 9;
        stateIndex = i % 128;
        return decodeText("\u00d1\u1a22\u3510\u507b\u6b54\u86e7",
                i % 2 != 0 ? AndroidCharacter.getMirror('\u0016') + 21685 : AndroidCharacter.getMirror('0') + 6835)
                .intern();
    }

    @Override
    public final ObjectWrapper run(Context2 context, Scope scope) {
        ObjectWrapper invert = new ObjectWrapper(null);
        invert.invert();
        counter = (stateIndex + 37) % 128;
        return invert;
    }
}
