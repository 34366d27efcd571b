/*
 * Base type for two-operand nodes. It holds left and right subexpressions next to the token kept
 * by BaseExpression and hands them to subclasses through package-private getters. It supplies
 * structural equals and hashCode, and a toString that prints left, a decoded separator, right and
 * a decoded closing piece. decode builds those pieces with a multiply-with-carry keystream under
 * DecodeState2.lock. Subclasses supply compute.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public abstract class BinaryExpression extends BaseExpression {

    // Control-flow counters used by the obfuscated branches.
    private static int flowCounter;
    private static int flowState = 1;
    private static long cipherSeed;
    private static int cipherShift;
    private static char cipherMask = '\u7923';
    /**
     * Both operands may be null as far as equals and hashCode are concerned.
     */
    private BaseExpression left;
    private BaseExpression right;

    /**
     * Package-private, so only node types in this package can extend the class.
     */
    BinaryExpression(BaseExpression left, BaseExpression right, Token scope) {
        super(scope);
        this.left = left;
        this.right = right;
    }

    final BaseExpression getLeft() {
        int i = flowCounter + 105;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.left;
    }

    final BaseExpression getRight() {
        int i = flowState = (flowCounter + 125) % 128;
        BaseExpression right = this.right;
        flowCounter = (i + 79) % 128;
        return right;
    }

    @Override
    public boolean equals(Object object) {
        // Requires the exact same runtime class, so two different subclasses holding equal
        // operands are unequal. A null operand matches only null.
        flowCounter = (flowState + 121) % 128;
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        BinaryExpression that = (BinaryExpression) object;

        if (left != null) {
            if (!left.equals(that.left)) {
                flowState = (flowCounter + 101) % 128;
                return false;
            }
        } else if (that.left != null) return false;
        if (right != null ? !right.equals(that.right) : that.right != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31*leftHash + rightHash, with 0 for a null side. For example, hashes 3 and 4
        // give 31*3+4 = 97.
        int i = (flowCounter + 111) % 128;
        flowState = i;
        int result;
        if (left != null) {
            i += 85;
            flowCounter = i % 128;
            result = left.hashCode();
        } else {
            result = 0;
        }
        int rightHash = 0;
        if (right != null) {
            int i1 = flowState + 47;
            flowCounter = i1 % 128;
            if (i1 % 2 != 0) {
                right.hashCode();
                throw null;
            }
            rightHash = right.hashCode();
        }
        result = 31 * result + rightHash;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getLeft().toString());
        stringBuilder.append(decode("\0\0\0\0", "", (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 742907332,
                (char) (Color.alpha(0) + 59043), "").intern());
        stringBuilder.append(getRight().toString());
        stringBuilder.append(decode("\0\0\0\0", "", 1486002583 - TextUtils.indexOf("", '0', 0, 0),
                (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 25441), "").intern());
        String text = stringBuilder.toString();
        int i = flowState + 109;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int unused = 40 / 0;
        }
        return text;
    }

    // Decodes an obfuscated string with a multiply-with-carry keystream.
    private static String decode(String seed, String data, int step, char mask, String key) {
        // key and seed must each have at least four chars, and data must be non-null. The output
        // has exactly one char per data char.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (DecodeState2.lock) {
            char[] resumeKey = keyChars.clone();
            char[] liveNumber = seedChars.clone();
            // mask perturbs the first key char and step is added to seed char 2, so the same
            // inputs with different mask or step values give different keystreams.
            resumeKey[0] = (char) (mask ^ resumeKey[0]);
            liveNumber[2] += (char) step;
            int length = dataChars.length;
            char[] out = new char[length];
            DecodeState2.cursor = 0;
            while (true) {
                int cursor = DecodeState2.cursor;
                if (cursor >= length) {
                    return new String(out);
                }
                // In each step, the new char is (key[c%4]*32718 + feedback) mod 65535, the carry
                // for slot (c+3)%4 is the same kind of product divided by 65535, and that key slot
                // takes the new char. For example, a key char of 2 with feedback 10 gives 65446.
                int feedbackIndex = (cursor + 2) % 4;
                int nextIndex = (cursor + 3) % 4;
                int product = resumeKey[cursor % 4] * 32718;
                char prevFeedback = liveNumber[feedbackIndex];
                char lastChar = (char) ((product + prevFeedback) % 65535);
                DecodeState2.lastChar = lastChar;
                liveNumber[nextIndex] = (char) ((resumeKey[nextIndex] * 32718 + prevFeedback) / 65535);
                resumeKey[nextIndex] = lastChar;
                int position = DecodeState2.cursor;
                // Each output char is the keystream char XOR the data char, further XORed with the
                // static cipherSeed, cipherShift and cipherMask. The char cast keeps the low 16
                // bits.
                out[position] = (char) (lastChar ^ dataChars[position] ^ cipherSeed ^ cipherShift ^ cipherMask);
                DecodeState2.cursor = position + 1;
            }
        }
    }
}
