/*
 * Holds an ordered list of expressions and, when applied, computes each one in turn against the
 * given context and scope. Before computing an expression it registers a name with the context: a
 * NamedExpression gives its own name, and a ReferenceExpression gives its target's name. applyAll
 * returns a wrapper around null once the list is exhausted, so the individual results are not
 * passed back. toString joins the expressions between decoded prefix, separator and suffix
 * strings, and returns a different decoded string when the list is null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SegmentList extends Action {
    // Opaque counters that only steer control flow
    private static int branchSeed = 1;
    private static int branchCounter = 0;
    /**
     * Shared key for decode. It is multiplied by each char's step and XORed into that char.
     */
    private static long xorKey = 2670682532054358982L;
    private List<BaseExpression> expressions;

    public SegmentList(final List<BaseExpression> expressions) {
        this.expressions = expressions;
    }

    // XOR-decodes a string; the first four chars of the prepared buffer are the key block
    private static String decode(String s, int offset) {
        final char[] source = s != null ? s.toCharArray() : null;
        // XorDecodeState.index and step are static and shared, so the lock covers the whole loop.
        synchronized (XorDecodeState.lock) {
            final char[] chars = XorDecodeState.prepare(xorKey, source, offset);
            XorDecodeState.index = 4;
            while (XorDecodeState.index < chars.length) {
                XorDecodeState.step = XorDecodeState.index - 4;
                final int i = XorDecodeState.index;
                // Each char is XORed with a key char chosen by index mod 4 and with step times
                // xorKey. For example, the char at index 5 uses key char 1 and step 1. The char
                // cast keeps only the low 16 bits.
                chars[i] = (char) (int) (chars[i] ^ chars[i % 4] ^ XorDecodeState.step * xorKey);
                XorDecodeState.index++;
            }
            // The first four chars are the key block and are left out of the result.
            return new String(chars, 4, chars.length - 4);
        }
    }

    @Override
    public final String toString() {
        if (this.expressions != null) {
            final StringBuilder sb = new StringBuilder();
            sb.append(decode("", (byte) KeyEvent.getModifierMetaStateMask() + 1).intern());
            // This decoded string is the separator that TextUtils.join places between the
            // expressions' string forms.
            sb.append(TextUtils.join(decode("", TextUtils.indexOf("", "")).intern(), this.expressions));
            sb.append(decode("", -1 - TextUtils.lastIndexOf("", '0')).intern());
            final String string = sb.toString();
            final int next = branchCounter + 97;
            branchSeed = next % 128;
            if (next % 2 == 0) {
                final int trap = 56 / 0;
            }
            return string;
        }
        final String string = decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern();
        final int next = branchCounter + 75;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return string;
    }

    @Override
    public final ObjectWrapper applyAll(final Context2 context2, final Scope scope) {
        final Iterator<BaseExpression> iterator = this.expressions.iterator();
        while (true) {
            final boolean hasNext = iterator.hasNext();
            NamedExpression named = null;
            if (!hasNext) {
                // Reached only after every expression has been computed.
                return new ObjectWrapper(null);
            }
            final int next = branchCounter + 33;
            branchSeed = next % 128;
            if (next % 2 == 0) {
                final boolean isNamed = iterator.next() instanceof NamedExpression;
                throw null;
            }
            final BaseExpression composite = iterator.next();
            if (composite instanceof NamedExpression) {
                named = (NamedExpression) composite;
                branchSeed = (branchCounter + 45) % 128;
            } else if (composite instanceof ReferenceExpression) {
                final int next2 = branchCounter + 33;
                branchSeed = next2 % 128;
                if (next2 % 2 == 0) {
                    ((ReferenceExpression) composite).getTarget();
                    throw null;
                }
                // A reference contributes its target's name, so referenced declarations are
                // registered as well.
                named = ((ReferenceExpression) composite).getTarget();
            }
            if (named != null) {
                // Registering before compute means the name is already known to the context when
                // the expression runs.
                context2.registerNames(Arrays.asList(new String[]{named.getName()}));
            }
            composite.compute(context2, scope);
        }
    }
}
