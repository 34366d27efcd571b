/*
 * Implements the logical AND node. compute evaluates the left operand as a boolean and evaluates
 * the right one only when the left is true. getName builds the operator's name with a reverse
 * table-lookup decoder and interns it. The static counters offset and phase are shared by all
 * instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

public final class LogicalAnd extends BinaryComparison {
    private static int offset = 1;
    private static boolean flagA = true;
    private static int shiftKey = 63;
    private static boolean flagB = true;
    private static int phase;
    /**
     * Each decoded char is an entry of this table minus shiftKey, so every computed index must
     * fall inside the table.
     */
    private static char[] table = {'e'};

    public LogicalAnd(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by reverse lookup in the static table.
    private static String decode(int base, int[] codeUnits,
                                 String lengthHint, String utf8Bytes) {
        byte[] rawBytes = null;
        if (utf8Bytes != null) {
            // ISO-8859-1 gives one byte per char. Bytes are signed, so values of 0x80 and above
            // arrive negative before base is added.
            try { rawBytes = utf8Bytes.getBytes("ISO-8859-1"); }
            catch (UnsupportedEncodingException e) { throw sneakyThrow(e); }
        }
        char[] hintChars = null;
        if (lengthHint != null) hintChars = lengthHint.toCharArray();

        // The loop counters are static CipherStateA fields, so they are only touched under its
        // lock.
        synchronized (CipherStateA.lock) {
            char[] result;
            // flagA and flagB start true and no code in this class changes them, so only the byte
            // branch runs here.
            if (flagA) {
                CipherStateA.index = rawBytes.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(rawBytes[(CipherStateA.index - 1) - CipherStateA.key] + base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            } else if (flagB) {
                CipherStateA.index = hintChars.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(hintChars[(CipherStateA.index - 1) - CipherStateA.key] - base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            } else {
                CipherStateA.index = codeUnits.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(codeUnits[(CipherStateA.index - 1) - CipherStateA.key] - base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            }
            return new String(result);
        }
    }

    @Override
    public final ObjectWrapper compute(Context2 ctx, Scope scope) {
        // The && short-circuits, so the right operand is evaluated only when the left one is true,
        // and its side effects are skipped otherwise. The boolean result is wrapped in a new
        // ObjectWrapper.
        return new ObjectWrapper(
                getLeft().evaluate(ctx, scope).asBoolean()
                        && getRight().evaluate(ctx, scope).asBoolean()
        );
    }

    @Override
    public final String getName() {
        int stage = offset + 33;
        phase = stage % 128;
        // The parity of stage chooses between a left shift and a subtraction, both computed from
        // the maximum drawing cache size, to get the table offset.
        int decodeCode = (stage % 2 != 0)
                ? 101 << (ViewConfiguration.getMaximumDrawingCacheSize() << 16)
                : 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        String decoded = decode(decodeCode, null, null, "\u0081\u0081").intern();
        return decoded;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
