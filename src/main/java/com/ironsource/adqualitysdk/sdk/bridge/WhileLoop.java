/*
 * Runs a for-style loop in the caller's context. first runs once; then, while second evaluates
 * true, the body last runs, followed by third. A body result marked inverted ends the loop with an
 * empty wrapper, one marked enabled is returned at once, and any other result lets the loop
 * continue. equals and hashCode cover all four parts, and toString joins them with fixed pieces
 * from decodeText.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * A for-style loop: runs an initializer, then repeats the body and the update
 * step while the condition holds.
 **/
public final class WhileLoop extends Action {
    private static int tick;

    /**
     * keyA to keyD are the four key chars that decodeText mixes into each round.
     */
    private static char keyA = '\u9ea0';
    private static char keyB = '\uef1d';
    private static char keyC = '\u0c18';

    private static int stepIndex = 1;

    private static char keyD = '\u4b1f';

    /**
     * first and third may be null and are then skipped; second and last are called directly, so
     * they must be set before run.
     */
    private BaseExpression first;
    private BaseExpression second;
    private BaseExpression third;
    private Action last;

    public WhileLoop(
            BaseExpression f,
            BaseExpression s,
            BaseExpression t,
            Action l) {
        this.first = f;
        this.second = s;
        this.third = t;
        this.last = l;
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(String str, int length) {
        // Chars are taken two at a time, so the encoded text must have even length; an odd length
        // reads past the end.
        char[] encoded = str != null ? str.toCharArray() : null;
        synchronized (SharedCounter.sharedLock) {
            char[] result = new char[encoded.length];
            SharedCounter.sharedCount = 0;
            char[] tempCharArray = new char[2];

            while (SharedCounter.sharedCount < encoded.length) {
                tempCharArray[0] = encoded[SharedCounter.sharedCount];
                tempCharArray[1] = encoded[SharedCounter.sharedCount + 1];

                int n = 16;
                int h = 58224;
                // Sixteen rounds undo a two-half mix per pair. Each round subtracts a shifted,
                // key-mixed and h-mixed form of one half from the other, and h steps down by
                // 40503.
                for (int i = 0; i < n; i++) {
                    tempCharArray[1] = (char) (tempCharArray[1] - ((tempCharArray[0] << 4) + keyB ^ tempCharArray[0] + h ^ (tempCharArray[0] >>> 5) + keyA));
                    tempCharArray[0] = (char) (tempCharArray[0] - ((tempCharArray[1] << 4) + keyD ^ tempCharArray[1] + h ^ (tempCharArray[1] >>> 5) + keyC));
                    h -= 40503;
                }

                result[SharedCounter.sharedCount] = tempCharArray[0];
                result[SharedCounter.sharedCount + 1] = tempCharArray[1];
                SharedCounter.sharedCount += 2;
            }

            // Only the first length chars are kept; a length above the decoded size throws.
            return new String(result, 0, length);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        tick = (stepIndex + 63) % 128;
        if (WhileLoop.class != obj.getClass()) return false;

        WhileLoop whileLoop = (WhileLoop) obj;

        // Each part is compared null-safely: two nulls match, and a null against a value does not.
        if (first != null ? !first.equals(whileLoop.first) : whileLoop.first != null) {
            return false;
        }
        if (second != null) {
            int i = tick + 43;
            stepIndex = i % 128;
            if (i % 2 == 0) {
                second.equals(whileLoop.second);
                throw null;
            }
            if (!second.equals(whileLoop.second)) {
                return false;
            }
        } else {
            if (whileLoop.second != null) {
                return false;
            }
        }
        if (third != null ? !third.equals(whileLoop.third) : whileLoop.third != null) {
            return false;
        }
        if (last != null) {
            int i = stepIndex + 107;
            tick = i % 128;
            if (i % 2 != 0) {
                last.equals(whileLoop.last);
                throw null;
            }
            return last.equals(whileLoop.last);
        }
        if (whileLoop.last == null) {
            tick = (stepIndex + 39) % 128;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result;
        int result2;
        int result3;
        if (first != null) {
            result = first.hashCode();
        } else {
            result = 0;
        }
        // This is the usual 31-based mix. For part hashes 1, 0, 0, 0 the result is 1*31*31*31 =
        // 29791, and all-null parts give 0.
        int result4 = result * 31;
        if (second != null) {
            tick = (stepIndex + 107) % 128;
            result2 = second.hashCode();
        } else {
            tick = (stepIndex + 17) % 128;
            result2 = 0;
        }
        int result5 = (result4 + result2) * 31;
        if (third != null) {
            stepIndex = (tick + 11) % 128;
            result3 = third.hashCode();
        } else {
            result3 = 0;
        }
        int result6 = (result5 + result3) * 31;
        int result7 = result6 + (last != null ? last.hashCode() : 0);
        int i = tick + 113;
        stepIndex = i % 128;
        boolean y = i % 2 == 0;

        if (y) {
            throw null;
        }
        return result7;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The opening piece comes first. first and third are left out when null, while second and
        // last are appended even if null and then show as null.
        sb.append(decodeText("\u0e08\uebaf\u40b1\uf5ca\u55fe\u754d", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5).intern());
        if (first != null) {
            int i = stepIndex + 115;
            tick = i % 128;
            if (i % 2 != 0) {
                sb.append(first);
                int j = 4 / 0;
            } else {
                sb.append(first);
            }
        }
        sb.append(decodeText("\u13ae\u2f35", (byte) KeyEvent.getModifierMetaStateMask() + 3).intern());
        sb.append(second);
        sb.append(decodeText("\u13ae\u2f35", Color.rgb(0, 0, 0) + 16777218).intern());
        if (third != null) {
            int i = stepIndex + 67;
            tick = i % 128;
            if (i % 2 != 0) {
                sb.append(third);
                throw null;
            }
            sb.append(third);
        }
        sb.append(decodeText("\u8c8a\uc222", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2).intern());
        sb.append(last);
        String string = sb.toString();
        stepIndex = (tick + 69) % 128;
        return string;
    }

    @Override
    public final ObjectWrapper run(Context2 context, Scope scope) {
        stepIndex = (tick + 123) % 128;

        // The initializer runs once and its result is ignored.
        runStep(first, context, scope);

        while (true) {
            // The condition is checked before every pass, so if it is false at the start the body
            // never runs.
            if (!second.evaluate(context, scope).asBoolean()) {
                break;
            }
            stepIndex = (tick + 35) % 128;
            ObjectWrapper objectWrapper = last.run(context, scope);
            // Inverted ends the loop without passing the mark on, so the caller sees the same
            // empty result as a normal exit.
            if (objectWrapper.isInverted()) {
                break;
            }
            int i = stepIndex + 89;
            tick = i % 128;
            if (i % 2 != 0) {
                objectWrapper.isEnabled();
                throw null;
            }
            // Enabled leaves the whole loop and hands the body's own result upward. A flagged
            // result is not checked, so the loop goes on.
            if (objectWrapper.isEnabled()) {
                int i1 = tick + 41;
                stepIndex = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
                return objectWrapper;
            }
            // Example: with first i = 0, second i < 2, third i++ and a plain body, the body runs
            // twice, the update twice and the condition three times.
            runStep(third, context, scope);
        }

        // Both a false condition and an inverted body end here.
        return new ObjectWrapper(null);
    }

    private static ObjectWrapper runStep(BaseExpression step, Context2 context, Scope scope) {
        tick = (stepIndex + 7) % 128;
        // A null step is a no-op that yields an empty wrapper.
        if (step != null) {
            return step.evaluate(context, scope);
        }
        ObjectWrapper objectWrapper = new ObjectWrapper(null);
        int i = tick + 105;
        stepIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 74 / 0;
        }
        return objectWrapper;
    }
}
