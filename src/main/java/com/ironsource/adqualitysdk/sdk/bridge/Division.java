/*
 * Implements the division operator of an expression tree. apply divides two Numbers using double,
 * long or int arithmetic, depending on the runtime types of the operands. getName builds the
 * operator's name with the private pair decoder and interns it. Both public methods rewrite the
 * static counters state and sequence modulo 128, and every instance shares those counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class Division extends ArithmeticOperation {
    private static int state;
    /**
     * The decoder treats alphabet as a square grid whose side is radix. A grid position is row *
     * radix + column, so alphabet must hold at least radix * radix chars.
     */
    private static char radix = 1;
    private static int sequence = 1;
    private static char[] alphabet = {'/'};

    public Division(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string pairwise through a square substitution table.
    private static String decodePairs(int length, String body, byte shift) {
        char[] encoded = null;
        if (body != null) {
            encoded = body.toCharArray();
        }

        // The row, column and index scratch values live in static DecodeState fields, so the lock
        // keeps concurrent decodes from overwriting each other's values.
        synchronized (DecodeState.lock) {
            char[] table = alphabet;
            char radixValue = radix;
            char[] result = new char[length];

            // An odd length leaves one char without a partner. For length 5, index 4 is decoded
            // alone by subtracting shift, and the pair loop covers indices 0 to 3.
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (encoded[length] - shift);
            }

            if (length > 1) {
                DecodeState.indexA = 0;
                while (DecodeState.indexA < length) {
                    DecodeState.charB = encoded[DecodeState.indexA];
                    DecodeState.charA = encoded[DecodeState.indexA + 1];

                    if (DecodeState.charB == DecodeState.charA) {
                        result[DecodeState.indexA] = (char) (DecodeState.charB - shift);
                        result[DecodeState.indexA + 1] = (char) (DecodeState.charA - shift);
                    } else {
                        DecodeState.indexB = DecodeState.charB / radixValue;
                        DecodeState.modA = DecodeState.charB % radixValue;
                        DecodeState.valueA = DecodeState.charA / radixValue;
                        DecodeState.modB = DecodeState.charA % radixValue;

                        if (DecodeState.modA == DecodeState.modB) {
                            // Adding radix - 1 before the modulo steps back one row without going
                            // negative. With radix 5, row 0 becomes (0 + 4) % 5 = 4, so it wraps
                            // to the last row.
                            DecodeState.indexB = (DecodeState.indexB + radixValue - 1) % radixValue;
                            DecodeState.valueA = (DecodeState.valueA + radixValue - 1) % radixValue;

                            int first = DecodeState.indexB * radixValue + DecodeState.modA;
                            int second = DecodeState.valueA * radixValue + DecodeState.modB;

                            result[DecodeState.indexA] = table[first];
                            result[DecodeState.indexA + 1] = table[second];
                        } else if (DecodeState.indexB == DecodeState.valueA) {
                            DecodeState.modA = (DecodeState.modA + radixValue - 1) % radixValue;
                            DecodeState.modB = (DecodeState.modB + radixValue - 1) % radixValue;

                            int first = DecodeState.indexB * radixValue + DecodeState.modA;
                            int second = DecodeState.valueA * radixValue + DecodeState.modB;

                            result[DecodeState.indexA] = table[first];
                            result[DecodeState.indexA + 1] = table[second];
                        } else {
                            // Chars in different rows and columns trade columns: each keeps its
                            // own row and takes the other char's column.
                            int first = DecodeState.indexB * radixValue + DecodeState.modB;
                            int second = DecodeState.valueA * radixValue + DecodeState.modA;

                            result[DecodeState.indexA] = table[first];
                            result[DecodeState.indexA + 1] = table[second];
                        }
                    }
                    DecodeState.indexA += 2;
                }
            }
            return new String(result);
        }
    }

    @Override
    public final Number apply(Number left, Number right) {
        // Either operand being a Double selects double division. Otherwise either being a Long
        // selects long division, and int is used only when neither is. Integer division truncates
        // toward zero: 7 / 2 gives 3 as int, while 7.0 / 2 gives 3.5. A zero divisor throws
        // ArithmeticException on the int and long paths but gives Infinity or NaN on the double
        // path.
        int step = state;
        sequence = (step + 37) % 128;
        if (!(left instanceof Double)) {
            step += 21;
            sequence = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            if (!(right instanceof Double)) {
                if (!(left instanceof Long) && !(right instanceof Long)) {
                    return left.intValue() / right.intValue();
                }
                // The quotient is boxed as a Long, so the result keeps its long type for later
                // operations.
                Long quotient = left.longValue() / right.longValue();
                state = (sequence + 3) % 128;
                return quotient;
            }
        }
        return left.doubleValue() / right.doubleValue();
    }

    @Override
    public final String getName() {
        sequence = (state + 25) % 128;
        int scrollDuration = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        String placeholder = "";
        int timeoutModifier = 71 - (ViewConfiguration.getLongPressTimeout() >> 16);
        // The length passed to the decoder is a ViewConfiguration value shifted right by 16, plus
        // one. The shift is 71 minus another shifted value. Interning makes equal names share one
        // String instance.
        String decoded = decodePairs(scrollDuration + 1, placeholder, (byte) timeoutModifier).intern();
        sequence = (state + 23) % 128;
        return decoded;
    }
}
