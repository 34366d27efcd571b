/*
 * Implements the subtraction operator node. apply subtracts two Numbers in double, long or int
 * arithmetic, depending on the operand types. getName builds the operator's name with a block
 * decoder that has 18 round keys and interns it. The static counters sequence and phase are
 * rewritten modulo 128 by both methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class Subtraction extends ArithmeticOperation {
    private static int sequence;
    private static int phase = 1;
    /**
     * decodeBlocks reads entries 0 through 17, so this array must hold at least eighteen keys.
     */
    private static int[] roundKeys = {};

    public Subtraction(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    // Decodes an obfuscated string with a 16-round Feistel block cipher.
    private static String decodeBlocks(int[] encoded, int length) {
        synchronized (WordTables.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // The keys are cloned, so reversing them in place never changes the static roundKeys.
            int[] keys = (int[]) roundKeys.clone();
            WordTables.keyIndex = 0;

            while (WordTables.keyIndex < encoded.length) {
                block[0] = (char) (encoded[WordTables.keyIndex] >> 16);
                block[1] = (char) encoded[WordTables.keyIndex];
                block[2] = (char) (encoded[WordTables.keyIndex + 1] >> 16);
                block[3] = (char) encoded[WordTables.keyIndex + 1];

                WordTables.wordCount = block[0];
                WordTables.wordCount = (WordTables.wordCount << 16) + block[1];
                WordTables.rounds = block[2];
                WordTables.rounds = (WordTables.rounds << 16) + block[3];

                // Reversing the keys before the rounds runs them in reverse order. Reversing again
                // afterwards restores the order for the next block.
                WordTables.reverseArray(keys);

                for (int i = 0; i < 16; i++) {
                    WordTables.wordCount = WordTables.wordCount ^ keys[i];
                    WordTables.rounds =
                            WordTables.transformWord(WordTables.wordCount) ^ WordTables.rounds;
                    int temp = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = temp;
                }

                int swap = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = swap;

                WordTables.rounds = WordTables.rounds ^ keys[16];
                WordTables.wordCount = WordTables.wordCount ^ keys[17];

                block[0] = (char) (WordTables.wordCount >>> 16);
                block[1] = (char) WordTables.wordCount;
                block[2] = (char) (WordTables.rounds >>> 16);
                block[3] = (char) WordTables.rounds;

                WordTables.reverseArray(keys);

                // Each pair of ints yields four chars. The pair at index 2 writes output positions
                // 4 through 7.
                int index = WordTables.keyIndex;
                output[index << 1] = block[0];
                output[(index << 1) + 1] = block[1];
                output[(index << 1) + 2] = block[2];
                output[(index << 1) + 3] = block[3];

                WordTables.keyIndex = index + 2;
            }

            // The output holds two chars per int, and length trims it. Two ints give four chars,
            // and a length of 1 keeps only the first.
            return new String(output, 0, length);
        }
    }

    @Override
    public final Number apply(Number left, Number right) {
        if (!(left instanceof Double)) {
            phase = (sequence + 87) % 128;
            if (phase % 2 == 0) {
                boolean rightIsDouble = right instanceof Double;
                int x = 20 / 0;
                if (rightIsDouble) {
                    return left.doubleValue() - right.doubleValue();
                }
            } else if (right instanceof Double) {
                return left.doubleValue() - right.doubleValue();
            }
            if (!(left instanceof Long)) {
                sequence = (phase + 85) % 128;
                if (!(right instanceof Long)) {
                    int diffInt = left.intValue() - right.intValue();
                    int step = phase + 99;
                    sequence = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return diffInt;
                }
            }
            return left.longValue() - right.longValue();
        }
        double diff = left.doubleValue() - right.doubleValue();
        return diff;
    }

    @Override
    public final String getName() {
        phase = (sequence + 39) % 128;
        int[] seeds = new int[]{1702402344, -1659312815};
        int decodeLen = TextUtils.indexOf("", "", 0, 0);
        // The length argument is the result of TextUtils.indexOf on empty text plus one. The two
        // ints form a single block for the decoder.
        String decoded = decodeBlocks(seeds, decodeLen + 1).intern();
        int step = sequence + 91;
        phase = step % 128;
        if (step % 2 == 0) {
            int x = 33 / 0;
        }
        return decoded;
    }
}
