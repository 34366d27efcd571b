/*
 * Implements the strict greater-than comparison node. compareResult accepts only positive
 * comparator results, and getName builds the operator's name with a keystream decoder and interns
 * it. The static counters generation and sequence are rewritten modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.text.TextUtils;

public final class GreaterThan extends BinaryOperation {
    private static int hashState;
    private static long keyLong;
    private static int sequence = 1;
    private static int generation;
    private static char pivot = 30102;

    public GreaterThan(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string with a keystream generated from the mask and body.
    private static String decodeMixed(String body, String salt, int offset,
                                      char magic, String mask) {
        char[] maskChars = null;
        if (mask != null) maskChars = mask.toCharArray();

        char[] saltChars = null;
        if (salt != null) saltChars = salt.toCharArray();

        char[] bodyChars = null;
        if (body != null) bodyChars = body.toCharArray();

        synchronized (DecodeState2.lock) {
            char[] stateA = (char[]) maskChars.clone();
            char[] stateB = (char[]) bodyChars.clone();
            stateA[0] = (char) (stateA[0] ^ magic);
            stateB[2] += offset;

            int len = saltChars.length;
            char[] output = new char[len];
            DecodeState2.cursor = 0;

            while (DecodeState2.cursor < len) {
                int indexA = (DecodeState2.cursor + 2) % 4;
                int indexB = (DecodeState2.cursor + 3) % 4;

                // Each step multiplies a state char by 32718 and adds a partner. The remainder
                // modulo 65535 becomes the next keystream char, and the quotient is carried into
                // the other state array.
                char next =
                        (char) ((stateA[DecodeState2.cursor % 4] * 32718 + stateB[indexA]) % 65535);
                DecodeState2.lastChar = next;

                stateB[indexB] =
                        (char) ((stateA[indexB] * 32718 + stateB[indexA]) / 65535);
                stateA[indexB] = next;

                // The keystream char is combined by XOR with the salt char and the static keyLong,
                // hashState and pivot, then narrowed to 16 bits.
                output[DecodeState2.cursor] =
                        (char) (next
                                ^ saltChars[DecodeState2.cursor]
                                ^ keyLong
                                ^ hashState
                                ^ pivot);

                DecodeState2.cursor++;
            }
            return new String(output);
        }
    }

    @Override
    final boolean compareResult(int cmp) {
        if (cmp > 0) {
            sequence = (generation + 85) % 128;
            int step = sequence + 119;
            generation = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getName() {
        int step = generation + 71;
        sequence = step % 128;

        String body = "\0\0\0\0";
        String salt = "";
        String mask = "";
        String decoded;

        // The parity of step picks which pair of offset and magic values, each computed from
        // TextUtils and AndroidCharacter calls, seeds the decoder.
        if (step % 2 == 0) {
            int offset = -1679813987 >> TextUtils.lastIndexOf("", '|', 0);
            char magic = (char) (AndroidCharacter.getMirror('\u0019') * 24602);
            decoded = decodeMixed(body, salt, offset, magic, mask);
        } else {
            int offset = TextUtils.lastIndexOf("", '0', 0) - 1679813987;
            char magic = (char) (AndroidCharacter.getMirror('0') + 3087);
            decoded = decodeMixed(body, salt, offset, magic, mask);
        }

        return decoded.intern();
    }
}
