/*
 * Supplies an ad network's name, id, bridge and SDK class for AdNetworkAdapterBase. Both strings
 * are decoded on demand by decryptString, which works on pairs of ints as 64-bit blocks. Each
 * block gets sixteen keyed rounds, with the static WordTables fields as scratch under a shared
 * lock. counter and seed are static modulo-128 values that each accessor rewrites, and their
 * parity picks the length argument in getAdapterName.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;
import android.text.TextUtils;

import com.facebook.ads.AdSettings;

public final class FacebookAdapterInfo
        extends AdNetworkAdapterBase
{
    private static int counter;
    /**
     * A working copy is cloned for every decode and reversed around each block; entries 0 through
     * 17 are read.
     */
    private static int[] keySchedule;
    private static int seed;
    
    static
    {
        FacebookAdapterInfo.seed = 1;
        FacebookAdapterInfo.keySchedule = new int[] {};
    }
    
    @Override
    public String getAdapterName() {
        // With the initial seed of 1, n is 20, which is even, so the second branch supplies the
        // length.
        final int n = FacebookAdapterInfo.seed + 19;
        FacebookAdapterInfo.counter = n % 128;
        final String s = (((n % 2 != 0) ? decryptString(new int[] {}, 15 + TextUtils.getOffsetBefore("", 1)) : decryptString(new int[] {}, 27 - TextUtils.getOffsetBefore("", 0))).intern());
        FacebookAdapterInfo.seed = (FacebookAdapterInfo.counter + 11) % 128;
        return s;
    }
    
    @Override
    public String getAdapterId() {
        // This value of seed is overwritten after the decode by (counter + 75) % 128.
        FacebookAdapterInfo.seed = (FacebookAdapterInfo.counter + 41) % 128;
        // The length is 7 minus the group id the platform returns for the given name.
        final String s = (decryptString(new int[] {}, 7 - Process.getGidForName(""))).intern();
        final int n = FacebookAdapterInfo.counter + 75;
        FacebookAdapterInfo.seed = n % 128;
        if (n % 2 != 0) {
            return s;
        }
        final int n2 = 41 / 0;
        return s;
    }
    
    @Override
    public BridgeBase createConfig() {
        // The bridge receives a freshly decoded and interned id; getAdapterId also updates seed
        // before it is read here.
        final AdSdkBridge adSdkBridge = new AdSdkBridge(this.getAdapterId());
        FacebookAdapterInfo.seed = (FacebookAdapterInfo.counter + 13) % 128;
        return adSdkBridge;
    }
    
    @Override
    public Class getSdkClass() {
        // counter is derived from seed, which getAdapterName, getAdapterId and createConfig leave
        // set.
        FacebookAdapterInfo.counter = (FacebookAdapterInfo.seed + 113) % 128;
        return AdSettings.class;
    }
    
    // Block-decodes pairs of ints with an 18-word key schedule, 16 rounds per block.
    private static String decryptString(final int[] array, final int n) {
        // The lock guards WordTables' static keyIndex, wordCount and rounds, which every decode of
        // this kind uses.
        synchronized (WordTables.lock) {
            final char[] array2 = new char[4];
            // Two input ints give four output chars, so the buffer doubles the input length; the
            // input must have an even length.
            final char[] array3 = new char[array.length << 1];
            // The clone lets reverseArray reorder the keys in place without touching the static
            // schedule.
            final int[] array4 = FacebookAdapterInfo.keySchedule.clone();
            WordTables.keyIndex = 0;
            while (WordTables.keyIndex < array.length) {
                final int index = WordTables.keyIndex;
                final int n2 = array[index];
                array2[0] = (char)(n2 >> 16);
                array2[1] = (char)n2;
                array2[2] = (char)(array[index + 1] >> 16);
                array2[3] = (char)array[index + 1];
                // The two 16-bit chars are rejoined into a 32-bit half; the second half is built
                // the same way.
                WordTables.wordCount = (array2[0] << 16) + array2[1];
                WordTables.rounds = (array2[2] << 16) + array2[3];
                WordTables.reverseArray(array4);
                for (int i = 0; i < 16; ++i) {
                    // Each round mixes one key word into the left half, runs it through
                    // transformWord, XORs the result into the right half, and swaps the halves.
                    WordTables.rounds = WordTables.transformWord(WordTables.wordCount ^= array4[i]) ^ WordTables.rounds;
                    final int swap = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = swap;
                }
                // Cancels the sixteenth round's swap so that entries 16 and 17 are XORed into the
                // correct halves.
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
                // Moves to the next pair; the output offset is twice this index.
                WordTables.keyIndex = outIndex + 2;
            }
            // Only the first n decoded chars are kept, so n must be at most twice the input
            // length.
            return new String(array3, 0, n);
        }
    }
}
