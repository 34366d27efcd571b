/*
 * Supplies one ad network's entry for the AdNetworkAdapterBase contract: a display name, an
 * identifier string, a bridge object built from that identifier, and the network's SDK class. Both
 * strings are produced at call time from int arrays by decryptString, which runs a sixteen-round
 * Feistel-style transform over a cloned key schedule and the static scratch fields of WordTables.
 * The static counter and seed fields are rewritten on each call with modulo-128 arithmetic, and
 * their parity selects which decode arguments are used, so a result can depend on which accessors
 * ran before it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdRequest;

public final class AmazonAdapterInfo
        extends AdNetworkAdapterBase
{
    /**
     * Kept in 0..127 because every write takes the value modulo 128; getSdkClass reads it to
     * derive seed.
     */
    private static int counter;
    private static int seed;
    /**
     * Cloned for every decode; the round loop and the final step read entries 0 through 17, so
     * each block needs at least 18 key words.
     */
    private static int[] keySchedule;
    
    static
    {
        AmazonAdapterInfo.seed = 1;
        AmazonAdapterInfo.keySchedule = new int[] {};
    }
    
    @Override
    public String getAdapterName()
    {
        // With the initial seed of 1, seed + 75 is 76, which is even, so the first branch's length
        // argument is used.
        final int seed = AmazonAdapterInfo.seed;
        AmazonAdapterInfo.counter = (seed + 75) % 128;
        // The length argument is 35 or 85 plus the bits-per-pixel value the platform reports for
        // the given format, and interning makes equal results share one String instance.
        final String s = (((seed + 75) % 2 == 0) ? decryptString(new int[] {}, 35 + ImageFormat.getBitsPerPixel(0)) : decryptString(new int[] {}, 85 + ImageFormat.getBitsPerPixel(1))).intern();
        // Reads seed again after the decode, so counter ends as (seed + 77) % 128 whatever was
        // stored two lines earlier.
        AmazonAdapterInfo.counter = (AmazonAdapterInfo.seed + 77) % 128;
        return s;
    }
    
    @Override
    public String getAdapterId()
    {
        final int seed = AmazonAdapterInfo.seed;
        AmazonAdapterInfo.counter = (seed + 105) % 128;
        // The odd branch shifts 110 left by the group position packed in 0L, and the even branch
        // adds that position to 9, to get the character count.
        final String s = (((seed + 105) % 2 != 0) ? decryptString(new int[] {}, 110 << ExpandableListView.getPackedPositionGroup(0L)) : decryptString(new int[] {}, 9 + ExpandableListView.getPackedPositionGroup(0L))).intern();
        return s;
    }
    
    @Override
    public BridgeBase createConfig() {
        // The id is decoded and interned again on every call rather than cached.
        final DtbAdapter dtbAdapter = new DtbAdapter(this.getAdapterId());
        AmazonAdapterInfo.counter = (AmazonAdapterInfo.seed + 111) % 128;
        if ((AmazonAdapterInfo.seed + 111) % 2 != 0) {
            throw null;
        }
        return dtbAdapter;
    }
    
    @Override
    public Class getSdkClass() {
        final int counter = AmazonAdapterInfo.counter;
        // getSdkClass is the only method in this class, apart from the static initializer, that
        // writes seed, so the branch choices in getAdapterName and getAdapterId follow from when
        // it last ran.
        AmazonAdapterInfo.seed = (counter + 49) % 128;
        final Class<DTBAdRequest> clazz;
        if ((counter + 49) % 2 == 0) {
            clazz = DTBAdRequest.class;
            final int n = 88 / 0;
        }
        else {
            clazz = DTBAdRequest.class;
        }
        AmazonAdapterInfo.seed = (counter + 95) % 128;
        return clazz;
    }
    
    // Block-decodes pairs of ints with an 18-word key schedule, 16 rounds per block.
    private static String decryptString(final int[] array, final int n)
    {
        // keyIndex, wordCount and rounds are static fields of WordTables that serve as scratch for
        // every decode of this kind, so the whole routine must run under this lock.
        synchronized (WordTables.lock) {
            final char[] array2 = new char[4];
            // Each pair of input ints yields four chars, so the buffer is twice the input length;
            // the input length must be even because every step also reads index + 1.
            final char[] array3 = new char[array.length << 1];
            // Cloned because reverseArray reorders its argument in place, which would otherwise
            // alter the static schedule for later calls.
            final int[] array4 = AmazonAdapterInfo.keySchedule.clone();
            WordTables.keyIndex = 0;
            while (WordTables.keyIndex < array.length) {
                final int index = WordTables.keyIndex;
                final int n2 = array[index];
                array2[0] = (char)(n2 >> 16);
                array2[1] = (char)n2;
                array2[2] = (char)(array[index + 1] >> 16);
                array2[3] = (char)array[index + 1];
                WordTables.wordCount = (array2[0] << 16) + array2[1];
                WordTables.rounds = (array2[2] << 16) + array2[3];
                // Reversing before the rounds and again after each block runs the key words in
                // reversed order and restores array4 for the next block.
                WordTables.reverseArray(array4);
                for (int i = 0; i < 16; ++i) {
                    // One round XORs the left word with a key word, passes it through
                    // transformWord, XORs the result into the right word, then swaps the halves.
                    WordTables.rounds = WordTables.transformWord(WordTables.wordCount ^= array4[i]) ^ WordTables.rounds;
                    final int swap = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = swap;
                }
                // Undoes the swap made at the end of the sixteenth round before the halves are
                // XORed with entries 16 and 17.
                final int swap = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = swap;
                WordTables.rounds = swap ^ array4[16];
                WordTables.wordCount ^= array4[17];
                array2[0] = (char)(WordTables.wordCount >>> 16);
                array2[1] = (char)WordTables.wordCount;
                array2[2] = (char)(WordTables.rounds >>> 16);
                array2[3] = (char)WordTables.rounds;
                WordTables.reverseArray(array4);
                final int outIndex = WordTables.keyIndex;
                array3[outIndex << 1] = array2[0];
                array3[(outIndex << 1) + 1] = array2[1];
                array3[(outIndex << 1) + 2] = array2[2];
                array3[(outIndex << 1) + 3] = array2[3];
                // keyIndex advances two ints per block and the output slot is twice that; for
                // example, keyIndex 2 writes chars 4 through 7.
                WordTables.keyIndex = outIndex + 2;
            }
            // n is the number of decoded chars kept and must not exceed twice the input length, or
            // the String constructor throws.
            return new String(array3, 0, n);
        }
    }
}
