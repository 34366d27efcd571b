/*
 * Holds a shared lock and counters next to two word helpers: in-place reversal of an int array,
 * and a four-table lookup mix of a 32-bit word using CipherTables.instance.table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class WordTables {
    public static final Object lock = new Object();
    public static int wordCount;
    public static int keyIndex;
    public static int rounds;

    public static void reverseArray(int[] array) {
        // Swaps pairs from both ends up to length / 2, so the middle element of an odd-length
        // array stays put: [1, 2, 3] becomes [3, 2, 1], and an empty array is left unchanged.
        for (int i = 0; i < array.length / 2; i++) {
            int tmp = array[i];
            array[i] = array[array.length-i-1];
            array[array.length-i-1] = tmp;
        }
    }

    // ((S0 + S1) ^ S2) + S3 over the four bytes of the word
    public static int transformWord(int op) {
        int[][] table = CipherTables.instance.table;
        // The unsigned shift >>> 24 yields the top byte in 0 to 255 without masking, while the
        // lower bytes are masked with 0xFF; 0x01020304 indexes rows 0 to 3 at 1, 2, 3 and 4, so
        // each row needs 256 entries.
        int t0 = table[0][op >>> 24]
                + table[1][0xFF & (op >>> 16)];
        int t1 = t0 ^ table[2][0xFF & (op >>> 8)];
        return t1 + table[3][0xFF & op];
    }
}
