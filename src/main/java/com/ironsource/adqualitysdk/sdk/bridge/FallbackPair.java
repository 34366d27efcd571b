/*
 * Chooses between two actions by a condition: resolve evaluates the condition expression and runs
 * the primary action when it is true. Otherwise it runs the fallback, or yields a false result
 * when there is no fallback. toString renders the condition and both branches between pieces of
 * text produced by decodeWithKey, and picks different text depending on whether a branch is a
 * SequenceAction. Equality and hashing cover the condition and both actions.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class FallbackPair
        extends Action {
    private static long seedTime;
    /**
     * The condition; resolve calls evaluate on it without a null check, so it must be set before
     * resolve is called, while equals and hashCode accept null.
     */
    private BaseExpression context;
    private Action primary;
    /**
     * Optional else branch; when it is null, a false condition yields a Boolean false wrapper.
     */
    private Action fallback;

    /**
     * seed, mask and seedTime are XORed into every character that decodeWithKey produces.
     */
    private static int seed = 594224963;
    private static int stateA = 1;
    private static int stateB = 0;
    private static char mask = 0;

    public FallbackPair(BaseExpression expr,
                        Action first,
                        Action second) {
        this.context = expr;
        this.primary = first;
        this.fallback = second;
    }

    /**
     * Requires the exact same class, then compares the condition, the primary and the fallback in
     * that order, each null-aware so that two nulls count as equal.
     */
    public final boolean equals(Object obj) {
        stateA = (stateB + 47) % 128;
        if (this == obj) {
            stateA = (stateB + 109) % 128;
            return !(stateA % 2 == 0);
        }
        if (obj != null) {
            stateA = (stateB + 95) % 128;
            if (FallbackPair.class == obj.getClass()) {
                FallbackPair other = (FallbackPair) obj;

                if (this.context != null ? !this.context.equals(other.context) : (other.context != null)) {
                    return false;
                }
                if (this.primary != null ? !this.primary.equals(other.primary) : (other.primary != null)) {
                    return false;
                }
                if (this.fallback != null) {
                    boolean eq = this.fallback.equals(other.fallback);
                    stateB = (stateA + 43) % 128;
                    return eq;
                }
                if (other.fallback == null)
                    return true;
            }
        }
        return false;
    }

    /**
     * Combines the field hashes as (c*31 + p)*31 + f, with null fields counting 0; for hashes 2, 3
     * and 4 that is 65*31 + 4 = 2019.
     */
    public final int hashCode() {
        int hc1;
        if (this.context != null) {
            int mod = stateB + 53;
            stateA = mod % 128;
            if (mod % 2 == 0) {
                this.context.hashCode();
                throw null;
            }
            hc1 = this.context.hashCode();
        } else {
            hc1 = 0;
        }
        int hPrimary;
        if (this.primary != null) {
            int mod = stateB + 95;
            stateA = mod % 128;
            hPrimary = this.primary.hashCode();
            if (mod % 2 == 0) {
                int unused = 7 / 0;
            }
        } else {
            hPrimary = 0;
        }
        int mul = (hc1 * 31 + hPrimary) * 31;
        if (this.fallback != null) {
            int hFall = this.fallback.hashCode();
            return mul + hFall;
        }
        stateA = (stateB + 115) % 128;
        return mul;
    }

    /**
     * Appends, in order: a piece of text, the condition, a piece of text, text chosen by whether
     * primary is a SequenceAction, and finally primary itself.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeWithKey("\000\000\000\000", "", -16777216 - Color.rgb(0, 0, 0), (char) (20359 - (android.os.Process.myPid() >> 22)), "").intern());
        sb.append(this.context);
        sb.append(decodeWithKey("\000\000\000\000", "", 597166359 - TextUtils.indexOf("", ""), (char) (40681 - MotionEvent.axisFromString("")), "").intern());

        if (this.primary instanceof SequenceAction) {
            sb.append(decodeWithKey("\000\000\000\000", "", Color.alpha(0) - 2053061667, (char) (Color.alpha(0) + 30682), "").intern());
        } else {
            sb.append(decodeWithKey("\000\000\000\000", "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 291493978, (char) (18937 - (ViewConfiguration.getLongPressTimeout() >> 16)), "").intern());
        }
        sb.append(this.primary);

        // The else part is written only when a fallback exists: three pieces of text, then the
        // fallback. The first and third pieces again depend on whether the fallback is a
        // SequenceAction.
        if (this.fallback != null) {
            if (this.fallback instanceof SequenceAction) {
                sb.append(decodeWithKey("\000\000\000\000", "", (ViewConfiguration.getPressedStateDuration() >> 16) - 2053061667, (char) (30682 - Color.argb(0, 0, 0, 0)), "").intern());
            } else {
                sb.append(decodeWithKey("\000\000\000\000", "", 291493978 - (ViewConfiguration.getEdgeSlop() >> 16), (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 18937), "").intern());
            }

            sb.append(decodeWithKey("\000\000\000\000", "", TypedValue.complexToFloat(0) > 0.0F ? 1 : (TypedValue.complexToFloat(0) == 0.0F ? 0 : -1), (char) (33022 + (ExpandableListView.getPackedPositionForChild(0, 0) < 0L ? -1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0L ? 0 : 1))), "").intern());

            if (this.fallback instanceof SequenceAction) {
                stateA = (stateB + 15) % 128;
                sb.append(decodeWithKey("\000\000\000\000", "", (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1)) - 2053061668, (char) (30681 - TextUtils.lastIndexOf("", '0')), "").intern());
            } else {
                sb.append(decodeWithKey("\000\000\000\000", "", ImageFormat.getBitsPerPixel(0) + 291493979, (char) (MotionEvent.axisFromString("") + 18938), "").intern());
                stateA = (stateB + 111) % 128;
            }
            sb.append(this.fallback);
            stateB = (stateA + 25) % 128;
        }
        return sb.toString();
    }

    @Override
    public final ObjectWrapper resolve(Context2 context, Scope scope) {
        // The condition is evaluated once per call and its asBoolean value alone picks the branch;
        // the chosen action gets the same context and scope.
        if (this.context.evaluate(context, scope).asBoolean())
            return this.primary.resolve(context, scope);
        if (this.fallback != null) {
            ObjectWrapper obj = this.fallback.resolve(context, scope);
            int mod = stateA + 51;
            stateB = mod % 128;
            if (mod % 2 != 0) {
                throw null;
            }
            return obj;
        }
        // ErrorFallback and FirstMatch fall back to a null wrapper, but here a false condition
        // with no fallback produces Boolean false.
        ObjectWrapper result = new ObjectWrapper(Boolean.valueOf(false));
        int mod = stateB + 79;
        stateA = mod % 128;
        if (mod % 2 == 0) {
            throw null;
        }
        return result;
    }

    // Decodes an obfuscated literal with a rolling four-char key.
    private static String decodeWithKey(String keyA, String keyB, int seedPart, char maskChar, String input) {
        int currentIndex;
        char[] data = (input != null ? input.toCharArray() : null);
        char[] altChars = (keyB != null ? keyB.toCharArray() : null);
        char[] baseKey = (keyA != null ? keyA.toCharArray() : null);
        // DecodeState2.cursor and lastChar are shared static fields, so the lock keeps concurrent
        // calls from moving one another's cursor.
        synchronized (DecodeState2.lock) {
            char[] seedKey = (char[]) data.clone();
            // The output has keyB's length. Before the loop, the first state char is XORed with
            // maskChar and the third key slot is offset by seedPart.
            seedKey[0] = (char) (seedKey[0] ^ maskChar);
            char[] modifiedKey = (char[]) baseKey.clone();
            modifiedKey[2] = (char) (modifiedKey[2] + seedPart);
            char[] output = new char[altChars.length];
            DecodeState2.cursor = 0;
            while (DecodeState2.cursor < output.length) {
                int idxStart = (DecodeState2.cursor + 2) % 4;
                int idxEnd = (DecodeState2.cursor + 3) % 4;
                // Each step multiplies a state char by 0x7fce and adds a key slot. The remainder
                // of val by 0xffff becomes the new state char, and the next key slot takes the
                // quotient of a similar sum built from the slot at idxEnd. With key 1 and state 2,
                // val is 1 + 2*32718 = 65437 and the remainder is 65437.
                int val = modifiedKey[idxStart] + seedKey[DecodeState2.cursor % 4] * '\u7fce';
                DecodeState2.lastChar = (char) (val % '\uffff');
                modifiedKey[idxEnd] = (char) ((modifiedKey[idxStart] + seedKey[idxEnd] * '\u7fce') / '\uffff');

                seedKey[idxEnd] = DecodeState2.lastChar;
                currentIndex = DecodeState2.cursor;
                // Each output char is the keyB char XORed with the fresh state char and the static
                // seedTime, seed and mask. Indices wrap modulo 4, so the state and key arrays need
                // four chars.
                int decrypted = altChars[currentIndex] ^ (int) seedKey[idxEnd] ^ (int) seedTime ^ seed ^ mask;
                output[currentIndex] = (char) decrypted;

                DecodeState2.cursor++;
            }
            return new String(output);
        }
    }
}
