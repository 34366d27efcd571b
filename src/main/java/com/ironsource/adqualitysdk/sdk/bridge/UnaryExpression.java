/*
 * Wraps one operand. compute evaluates it in the caller's context and scope and returns that
 * wrapper unchanged, so the node adds only its token and its text form. toString puts the operand
 * between two pieces decoded with a digraph table. equals and hashCode look only at the class and
 * the operand, never the token.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.AndroidCharacter;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class UnaryExpression extends BaseExpression {

    // Control-flow counters used by the obfuscated branches.
    private static int flowCounter = 1;
    private static int flowState;

    /**
     * May be null. A null operand equals only another null operand and hashes to 0.
     */
    private BaseExpression operand;

    public UnaryExpression(BaseExpression operand, Token token) {
        super(token);
        this.operand = operand;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        flowCounter = (flowState + 125) % 128;
        // Uses evaluate rather than compute, so a result that wraps a further expression is
        // resolved before it is returned.
        ObjectWrapper result = operand.evaluate(context, scope);
        int i = flowState + 11;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            int unused = 84 / 0;
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        int counter = flowCounter;
        int i = (counter + 125) % 128;
        flowState = i;
        if (this == object) {
            counter += 79;
            flowState = counter % 128;
            if (counter % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (object == null) return false;
        i += 7;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            object.getClass();
            throw null;
        }
        // Requires the exact same runtime class, and the token is not compared.
        if (getClass() != object.getClass()) return false;

        UnaryExpression that = (UnaryExpression) object;

        if (operand != null) {
            int i1 = flowState + 95;
            flowCounter = i1 % 128;
            boolean equals = operand.equals(that.operand);
            if (i1 % 2 == 0) {
                int unused = 94 / 0;
            }
            return equals;
        }
        if (that.operand == null) {
            int i1 = flowCounter + 39;
            flowState = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (operand != null) {
            int i = flowCounter + 65;
            flowState = i % 128;
            if (i % 2 != 0) {
                operand.hashCode();
                throw null;
            }
            // Returns the operand's hash as is, so a unary node hashes the same as its operand.
            return operand.hashCode();
        }
        int i = flowCounter + 125;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode(-MotionEvent.axisFromString(""), "",
                (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 110)).intern());
        // A null operand prints as "null" through StringBuilder.append(Object).
        stringBuilder.append(operand);
        stringBuilder.append(decode(49 - AndroidCharacter.getMirror('0'), "",
                (byte) (ExpandableListView.getPackedPositionType(0L) + 66)).intern());
        String text = stringBuilder.toString();
        int i = flowCounter + 119;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return text;
    }

    /**
     * Side length of the square substitution grid, which must hold tableSize * tableSize entries.
     */
    private static char tableSize = 2;

    /**
     * Read row-major as a 2x2 grid: '(' at (0,0), ')' at (0,1), '*' at (1,0) and '+' at (1,1).
     */
    private static char[] table = {'(', ')', '*', '+'};

    // Decodes an obfuscated string with a digraph substitution table.
    private static String decode(int length, String data, byte shift) {
        // length is the output length, and data must have at least that many chars. The
        // coordinates of each char are (char/size, char%size) and must fall inside the grid. The
        // working fields are shared DecodeState statics, so the lock must be held.
        char[] c = data != null ? data.toCharArray() : null;
        char x, y;
        String result;
        synchronized (DecodeState.lock) {
            char[] tableChars = table;
            char size = tableSize;
            char[] ans = new char[length];
            // An odd length decodes its final char alone by subtracting shift and leaves an even
            // prefix for the pair loop. Length 1 takes only this path.
            if (length % 2 != 0) {
                length--;
                ans[length] = (char) (c[length] - shift);
            }
            if (length > 1) {
                for (DecodeState.indexA = 0; DecodeState.indexA < length; DecodeState.indexA += 2) {
                    DecodeState.charB = c[DecodeState.indexA];
                    DecodeState.charA = c[DecodeState.indexA + 1];
                    // A pair of identical chars bypasses the grid, and each char is simply reduced
                    // by shift.
                    if (DecodeState.charB == DecodeState.charA) {
                        ans[DecodeState.indexA] = (char) (DecodeState.charB - shift);
                        ans[DecodeState.indexA + 1] = (char) (DecodeState.charA - shift);
                    } else {
                        DecodeState.indexB = DecodeState.charB / size;
                        DecodeState.modA = DecodeState.charB % size;
                        DecodeState.valueA = DecodeState.charA / size;
                        DecodeState.modB = DecodeState.charA % size;
                        // Same column: both rows move up one with wraparound. For example, chars 0
                        // and 2, at (0,0) and (1,0), become rows 1 and 0, giving '*' and '('.
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexB = (DecodeState.indexB + size - 1) % size;
                            DecodeState.valueA = (DecodeState.valueA + size - 1) % size;
                            x = tableChars[DecodeState.indexB * size + DecodeState.modA];
                            y = tableChars[DecodeState.valueA * size + DecodeState.modB];
                            ans[DecodeState.indexA] = x;
                            ans[DecodeState.indexA + 1] = y;
                        } else if (DecodeState.indexB == DecodeState.valueA) {
                            DecodeState.modA = (DecodeState.modA + size - 1) % size;
                            DecodeState.modB = (DecodeState.modB + size - 1) % size;
                            x = tableChars[DecodeState.indexB * size + DecodeState.modA];
                            y = tableChars[DecodeState.valueA * size + DecodeState.modB];
                            ans[DecodeState.indexA] = x;
                            ans[DecodeState.indexA + 1] = y;
                        } else {
                            x = tableChars[DecodeState.indexB * size + DecodeState.modB];
                            y = tableChars[DecodeState.valueA * size + DecodeState.modA];
                            ans[DecodeState.indexA] = x;
                            ans[DecodeState.indexA + 1] = y;
                        }
                    }
                }
            }

            result = new String(ans);
        }
        return result;
    }

}
