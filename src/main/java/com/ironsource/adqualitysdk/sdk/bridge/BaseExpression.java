/*
 * Root type of the expression tree. Each node keeps the token it was parsed from, which provides a
 * position (getScopeIndex) and a label for messages (getLabel). Subclasses implement compute as
 * the single evaluation step. evaluate runs compute repeatedly: when a result wraps another
 * BaseExpression, that expression is computed next with the same context and scope. canibus joins
 * values into one string, and decode turns packed int pairs into the text pieces these messages
 * use.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

@SuppressWarnings("WeakerAccess")
public abstract class BaseExpression {

    // Control-flow counters used by the obfuscated branches.
    private static int flowCounter;
    private static int flowState = 1;
    /**
     * Working key schedule for decode. It is cloned per call and read at indexes 0 through 17, so
     * it needs at least 18 entries.
     */
    private static int[] cipherKey = {};

    /**
     * Parse token for this node; it may be null. With no token, getScopeIndex returns -1 and
     * getLabel returns "".
     */
    private Token scope;

    public BaseExpression(Token scope) {
        this.scope = scope;
    }

    public final int getScopeIndex() {
        int i = flowCounter + 77;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (scope != null) {
            int index = scope.getIndex();
            int i1 = flowCounter + 117;
            flowState = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return index;
        }
        return -1;
    }

    /**
     * The label is a decoded prefix followed by the token's text. The empty result for a missing
     * token lets callers such as AssignExpression append it unconditionally.
     */
    public final String getLabel() {
        flowCounter = (flowState + 11) % 128;
        if (scope != null) {
            String label = new StringBuilder()
                    .append(decode(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 11).intern())
                    .append(scope).toString();
            flowState = (flowCounter + 123) % 128;
            return label;
        }
        return "";
    }

    /**
     * Works as a trampoline. If compute returns a wrapper holding expression B, B.compute runs
     * next, and the loop ends once the wrapped value is not an expression. A null result from
     * compute is returned as is.
     */
    public final ObjectWrapper evaluate(Context2 context, Scope scope) {
        BaseExpression maybeExpression = this;
        ObjectWrapper result;
        while (true) {
            result = maybeExpression.compute(context, scope);
            if (result == null) {
                return result;
            }
            int i = flowCounter + 103;
            flowState = i % 128;
            if (i % 2 == 0) {
                break;
            }
            if (!(result.getValue() instanceof BaseExpression)) {
                return result;
            }
            maybeExpression = (BaseExpression) result.getValue();
            flowCounter = (flowState + 51) % 128;
        }
        result.getValue();
        throw null;
    }

    /**
     * Performs one evaluation step. A subclass may return a wrapper around another expression to
     * have evaluate continue with it.
     */
    public abstract ObjectWrapper compute(Context2 context, Scope scope);

    /**
     * Puts a decoded separator before every element except the first. String elements are wrapped
     * in decoded prefix and suffix text; other elements use StringBuilder.append(Object), which
     * prints null as "null". An empty array yields "".
     */
    static String canibus(final Object[] strings) {
        boolean first = true;
        StringBuilder stringBuilder = new StringBuilder();
        for (final Object arg : strings) {
            if (!first) {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                stringBuilder.append(decode(new int[]{-1911456258, -552860766},
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2).intern());
            }
            if (arg instanceof String) {
                flowState = (flowCounter + 77) % 128;
                stringBuilder.append(decode(new int[]{},
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern());
                stringBuilder.append(arg);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                stringBuilder.append(decode(new int[]{1127817553, 1041476435},
                        -(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern());
                flowState = (flowCounter + 77) % 128;
            } else {
                stringBuilder.append(arg);
            }
            first = false;
        }
        return stringBuilder.toString();
    }

    // Decodes an obfuscated string stored as pairs of 32-bit words with a 16-round Feistel cipher.
    private static String decode(int[] data, int length) {
        // Each pair of ints is one 64-bit block split into 32-bit halves. The key order is
        // reversed, 16 rounds XOR the left half with a round key and fold roundFunction into the
        // right half, and then keys 16 and 17 whiten the result. Reversing again restores the key
        // order for the next block. data.length must be even, and length must not exceed 2 *
        // data.length. All working state lives in BlockCipherState statics, hence the lock.
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            int[] keys = (int[]) cipherKey.clone();
            BlockCipherState.index = 0;
            while (true) {
                int index = BlockCipherState.index;
                if (index >= data.length) {
                    return new String(out, 0, length);
                }
                int word = data[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (data[index + 1] >> 16);
                char c3 = block[3] = (char) data[index + 1];
                BlockCipherState.left = (c0 << 16) + c1;
                BlockCipherState.right = (c2 << 16) + c3;
                BlockCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // Undoes the last round's swap. Afterwards right is the old left XOR keys[16], and
                // left is the old right XOR keys[17].
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int leftHalf = BlockCipherState.left;
                block[0] = (char) (leftHalf >>> 16);
                block[1] = (char) leftHalf;
                int rightHalf = BlockCipherState.right;
                block[2] = (char) (rightHalf >>> 16);
                block[3] = (char) rightHalf;
                BlockCipherState.reverseKeys(keys);
                int position = BlockCipherState.index;
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                // Two ints produce four chars, so the output slot for int position p starts at
                // p*2.
                BlockCipherState.index = position + 2;
            }
        }
    }
}
