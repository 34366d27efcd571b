/*
 * Implements the greater-or-equal comparison node. compareResult accepts any non-negative
 * comparator result, and getName builds the operator's name with an XOR decoder and interns it.
 * The static counters state and phase are updated along the way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class GreaterOrEqual extends BinaryOperation {
    private static int state;
    private static int phase = 1;
    private static long key = 2476614609016986757L;

    public GreaterOrEqual(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeXor(String encoded, int factor) {
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }

        synchronized (SharedState.lock) {
            SharedState.generation = factor;
            char[] result = new char[chars.length];
            SharedState.sequence = 0;

            while (SharedState.sequence < chars.length) {
                char current = chars[SharedState.sequence];
                long mask = key;
                result[SharedState.sequence] = (char) (
                        current ^ SharedState.generation * SharedState.sequence ^ mask
                );
                SharedState.sequence++;
            }

            return new String(result);
        }
    }

    @Override
    final boolean compareResult(int cmp) {
        phase = (state + 11) % 128;
        if (cmp >= 0) {
            return true;
        }
        phase = (state + 83) % 128;
        return false;
    }

    @Override
    public final String getName() {
        // The factor handed to the decoder is a ViewConfiguration timeout shifted right by 16,
        // plus 21169.
        int timeoutFactor = ViewConfiguration.getDoubleTapTimeout() >> 16;
        int offset = timeoutFactor + 21169;
        String empty = "";
        state = (phase + 19) % 128;
        String decoded = decodeXor(empty, offset).intern();
        phase = (state + 39) % 128;
        return decoded;
    }
}
