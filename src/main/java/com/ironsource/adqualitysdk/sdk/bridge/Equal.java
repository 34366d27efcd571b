/*
 * Implements the equality node of a comparison expression. compareResult reports equality when a
 * comparator result is zero. compareStrings uses String.equals, and compareObjects uses reference
 * identity. getName builds the operator's name with a table-lookup decoder and interns it. The
 * static counters phase and sequence are rewritten modulo 128 and shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

public final class Equal extends ComparisonExpression {
    private static int sequence = 1;
    private static boolean flagA = true;
    private static int shiftKey = 242;
    private static boolean flagB = true;
    private static int phase;
    private static char[] table = {'\u012f'};

    public Equal(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string by reverse lookup in the static table.
    private static String decode(int base, int[] indices,
                                 String alt, String utf8) {
        byte[] byteData = null;
        if (utf8 != null) {
            try {
                // ISO-8859-1 encodes each char as exactly one byte, so the byte array is as long
                // as the string. Java bytes are signed, so values 0x80 to 0xFF arrive negative
                // before base is added.
                byteData = utf8.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }

        char[] charData = null;
        if (alt != null) {
            charData = alt.toCharArray();
        }

        // The loop counters are static CipherStateA fields, so decoding runs under its lock to
        // keep concurrent callers from sharing them.
        synchronized (CipherStateA.lock) {
            char[] result;
            // flagA and flagB start true and nothing in this class reassigns them, so only the
            // byte branch runs here.
            if (flagA) {
                CipherStateA.index = byteData.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(byteData[(CipherStateA.index - 1) - CipherStateA.key] + base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            } else if (flagB) {
                CipherStateA.index = charData.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(charData[(CipherStateA.index - 1) - CipherStateA.key] - base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            } else {
                CipherStateA.index = indices.length;
                result = new char[CipherStateA.index];
                CipherStateA.key = 0;
                while (CipherStateA.key < CipherStateA.index) {
                    result[CipherStateA.key] = (char)
                            (table[(indices[(CipherStateA.index - 1) - CipherStateA.key] - base)]
                                    - shiftKey);
                    CipherStateA.key++;
                }
            }
            return new String(result);
        }
    }

    @Override
    final boolean compareResult(int cmp) {
        int step = (phase + 39) % 128;
        sequence = step;
        if (cmp == 0) {
            phase = (step + 7) % 128;
            return true;
        }
        return false;
    }

    @Override
    final boolean compareStrings(String left, String right) {
        int step = phase + 95;
        sequence = step % 128;
        if (step % 2 == 0) {
            left.equals(right);
            throw null;
        }
        boolean equal = left.equals(right);
        phase = (sequence + 65) % 128;
        return equal;
    }

    @Override
    public final String getName() {
        int step = phase + 55;
        sequence = step % 128;
        int code = (step % 2 == 0)
                ? 35 % (ViewConfiguration.getLongPressTimeout() % 104)
                : 127 - (ViewConfiguration.getLongPressTimeout() >> 16);
        // The parity of step picks which ViewConfiguration-based formula supplies the table offset
        // for the decoder.
        String decoded = decode(code, null, null, "\u0081\u0081").intern();
        return decoded;
    }

    @Override
    final boolean compareObjects(Object left, Object right) {
        if (left == right) {
            phase = (sequence + 61) % 128;
            sequence = (phase + 117) % 128;
            return true;
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
