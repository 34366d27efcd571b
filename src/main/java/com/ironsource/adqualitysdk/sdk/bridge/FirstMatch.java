/*
 * Repeats an action while a condition holds, and stops on a flag carried by its result. A result
 * marked inverted ends the loop with a null wrapper, a result marked enabled is returned at once,
 * and any other result starts the next pass. TraceValue marks its results enabled, so reaching one
 * inside the body returns its value. Equality, hashing and toString cover the condition and the
 * body.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.widget.ExpandableListView;

public final class FirstMatch
        extends Action {
    /**
     * Loop condition, evaluated again before every pass; resolve dereferences it and next without
     * null checks.
     */
    private BaseExpression context;
    private Action next;
    private static long key = 8098892448422708110L;

    private static int stateA = 0;
    private static int stateB = 1;

    public FirstMatch(BaseExpression context, Action next) {
        this.context = context;
        this.next = next;
    }

    /**
     * Requires an exact class match, then compares the condition and the body null-aware, in that
     * order.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (FirstMatch.class == obj.getClass()) {
                FirstMatch other = (FirstMatch) obj;
                if (this.context != null) {
                    stateA = (stateB + 35) % 128;
                    if (stateA % 2 != 0) {
                        this.context.equals(other.context);
                        throw null;
                    }
                    if (!this.context.equals(other.context))
                        return false;
                } else if (other.context != null) {
                    return false;
                }

                if (this.next != null) {
                    boolean eq = this.next.equals(other.next);
                    stateA = (stateB + 55) % 128;
                    return eq;
                }
                if (other.next == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The hash is c*31 + n, with null fields counting 0; for hashes 5 and 7 that gives 162.
     */
    public final int hashCode() {
        stateB = (stateA + 43) % 128;
        if (stateB % 2 == 0) {
            throw null;
        }
        int hc1 = this.context != null ? this.context.hashCode() : 0;

        int hc2 = hc1 * 31;

        if (this.next != null) {
            stateA = (stateB + 41) % 128;

            int hcNext = this.next.hashCode();
            stateA = (stateB + 117) % 128;

            return hc2 + hcNext;
        }

        return hc2;
    }

    /**
     * The text is a decoded piece, the condition, another decoded piece, then the body, in that
     * order.
     */
    public final String toString() {
        StringBuilder sb3 = new StringBuilder();
        sb3.append(decodeText("", KeyEvent.getDeadChar(0, 0)).intern())
                .append(this.context)
                .append(decodeText("", ExpandableListView.getPackedPositionType(0L)).intern())
                .append(this.next);
        String text = sb3.toString();
        int mod = stateA + 61;
        stateB = mod % 128;
        if (mod % 2 == 0) {
            int unused = 97 / 0;
        }
        return text;
    }

    @Override
    public final ObjectWrapper resolve(Context2 context, Scope scope) {
        // If the condition is false at the first check, the null wrapper is returned without
        // running the body. If the condition never turns false and no result carries either flag,
        // the loop does not end.
        while (this.context.evaluate(context, scope).asBoolean()) {
            ObjectWrapper result = this.next.resolve(context, scope);
            if (result.isInverted()) {
                break;
            }
            stateB = (stateA + 113) % 128;
            if (result.isEnabled()) {
                stateB = (stateA + 109) % 128;

                return result;
            }
        }
        return new ObjectWrapper(null);
    }

    // Decodes an obfuscated literal; the first four chars are the key block.
    private static String decodeText(String text, int length) {
        char[] input = (text != null ? text.toCharArray() : null);

        // position and offset are shared statics in CharDecodeState, hence the lock. Each char
        // after the key block is XORed with key slot position % 4 and with offset times the static
        // key, truncated to a char; position 5, for example, uses slot 1 and offset 1.
        synchronized (CharDecodeState.lock) {
            char[] data = CharDecodeState.decodeChars(key, input, length);
            CharDecodeState.position = 4;

            while (CharDecodeState.position < data.length) {
                CharDecodeState.offset = CharDecodeState.position - 4;

                data[CharDecodeState.position] = (char) (data[CharDecodeState.position]
                        ^ data[CharDecodeState.position % 4]
                        ^ CharDecodeState.offset * key);

                CharDecodeState.position++;
            }

            return new String(data, 4, data.length - 4);
        }
    }
}
