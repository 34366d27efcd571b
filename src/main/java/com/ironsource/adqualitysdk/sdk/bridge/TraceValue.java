/*
 * A trace expression whose resolve returns the base result marked enabled, which makes a
 * surrounding FirstMatch loop return it. When a next element exists, toString shows a decoded
 * prefix followed by the base text; otherwise it shows a different decoded piece alone.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class TraceValue extends TraceBase {
    private static char keyC = '\u9a30';
    private static char keyD = '\udbbb';
    private static int counter = 0;
    private static char keyA = '\u5325';
    private static int guard = 1;
    private static char keyB = '\u2d8f';

    public TraceValue(BaseExpression expression) {
        super(expression);
    }

    // Decodes an obfuscated literal, two chars per block over 16 rounds.
    private static String decodeString(String input, int offset) {
        char[] encoded = input != null ? input.toCharArray() : null;
        // sharedCount is a static field reused as the block cursor, so the lock keeps concurrent
        // calls apart; the input must have an even length because chars are read in pairs.
        synchronized (SharedCounter.sharedLock) {
            char[] result = new char[encoded.length];
            SharedCounter.sharedCount = 0;
            char[] pair = new char[2];
            while (SharedCounter.sharedCount < encoded.length) {
                pair[0] = encoded[SharedCounter.sharedCount];
                pair[1] = encoded[SharedCounter.sharedCount + 1];
                // Each of the 16 rounds subtracts from each char a mix of the other char with the
                // four static keys, and the char casts wrap at 65536. delta drops by 40503 per
                // round, so 58224 becomes 17721 after the first round.
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] = (char) (pair[1] - (((pair[0] + delta) ^ ((pair[0] << 4) + keyA)) ^ ((pair[0] >>> 5) + keyC)));
                    pair[0] = (char) (pair[0] - (((pair[1] + delta) ^ ((pair[1] << 4) + keyB)) ^ ((pair[1] >>> 5) + keyD)));
                    delta -= 40503;
                }
                result[SharedCounter.sharedCount] = pair[0];
                result[SharedCounter.sharedCount + 1] = pair[1];
                SharedCounter.sharedCount += 2;
            }
            // Only the first offset chars are kept, so offset must not exceed the input length.
            return new String(result, 0, offset);
        }
    }

    public final String toString() {
        guard = (counter + 77) % 128;
        if (getNext() != null) {
            int len = TextUtils.getTrimmedLength("");
            String prefix = decodeString("", 7 + len).intern();
            String text = new StringBuilder().append(prefix).append(super.toString()).toString();
            guard = (counter + 59) % 128;
            return text;
        }
        int idx = TextUtils.lastIndexOf("", '0', 0, 0);
        return decodeString("", idx + 8).intern();
    }

    @Override
    public final ObjectWrapper resolve(Context2 context, Scope scope) {
        guard = (counter + 81) % 128;
        ObjectWrapper result = super.resolve(context, scope);
        result.setEnabled(true);
        return result;
    }
}
