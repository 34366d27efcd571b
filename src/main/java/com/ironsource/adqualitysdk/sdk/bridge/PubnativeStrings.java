/*
 * Describes one more ad network SDK. getSdkName and getPackageName decode their strings with
 * decodeBlocks, which turns pairs of packed ints into four chars each using the subkeys and
 * WordTables.mix and permuteKeys. The parity of the counters picks which length is passed.
 * createAdapter wraps the package name in a HyBidAdapter, and getSdkClass returns HyBid.class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import net.pubnative.lite.sdk.HyBid;

public final class PubnativeStrings extends AdNetworkAdapterBase {
    // Counters driving the obfuscated control flow.
    private static int branchCounter;
    private static int branchToggle = 1;
    /**
     * decodeBlocks clones this array on each call, so permuteKeys only ever works on the copy.
     */
    private static int[] subkeys = {};

    // Decodes packed words with a 16-round Feistel network keyed by the subkeys.
    private static String decodeBlocks(int[] words, int length) {
        String str;
        synchronized (WordTables.lock) {
            char[] block = new char[4];
            // Two chars per int. Ints are taken in pairs, so words needs an even count: an odd
            // count would read words[position + 1] past the end.
            char[] chars = new char[words.length << 1];
            int[] keys = (int[]) subkeys.clone();
            WordTables.position = 0;
            while (WordTables.position < words.length) {
                block[0] = (char) (words[WordTables.position] >> 16);
                block[1] = (char) words[WordTables.position];
                block[2] = (char) (words[WordTables.position + 1] >> 16);
                block[3] = (char) words[WordTables.position + 1];
                WordTables.left = (block[0] << 16) + block[1];
                WordTables.right = (block[2] << 16) + block[3];
                // The cloned keys go through permuteKeys before each block's rounds and again
                // after the block.
                WordTables.permuteKeys(keys);
                int round = 0;
                while (round < 16) {
                    WordTables.left ^= keys[round];
                    WordTables.right = WordTables.mix(WordTables.left) ^ WordTables.right;
                    int swap = WordTables.left;
                    WordTables.left = WordTables.right;
                    WordTables.right = swap;
                    round++;
                }
                // This swap undoes the swap from the last round. keys[16] and keys[17] then go
                // into the halves, so keys needs at least 18 entries.
                int last = WordTables.left;
                WordTables.left = WordTables.right;
                WordTables.right = last;
                WordTables.right ^= keys[16];
                WordTables.left ^= keys[17];
                block[0] = (char) (WordTables.left >>> 16);
                block[1] = (char) WordTables.left;
                block[2] = (char) (WordTables.right >>> 16);
                block[3] = (char) WordTables.right;
                WordTables.permuteKeys(keys);
                // position steps by 2 per block and each block yields 4 chars, so offset =
                // position*2. For example, block two (position 2) fills chars 4..7.
                int offset = WordTables.position * 2;
                chars[offset] = block[0];
                chars[offset + 1] = block[1];
                chars[offset + 2] = block[2];
                chars[offset + 3] = block[3];
                WordTables.position += 2;
            }
            // length cuts the output and must not exceed twice words.length.
            str = new String(chars, 0, length);
        }
        return str;
    }

    @Override
    public final String getSdkName() {
        int i = branchCounter + 51;
        branchToggle = i % 128;
        String intern = (i % 2 == 0 ? decodeBlocks(new int[0], ViewConfiguration.getScrollBarSize() % 24 + 118) : decodeBlocks(new int[0], 28 - (ViewConfiguration.getScrollBarSize() >> 8))).intern();
        branchCounter = (branchToggle + 81) % 128;
        return intern;
    }

    @Override
    public final String getPackageName() {
        int i = branchCounter + 11;
        branchToggle = i % 128;
        // The parity only chooses between two length expressions. The words argument is the same
        // in both.
        return (i % 2 == 0 ? decodeBlocks(new int[0], ExpandableListView.getPackedPositionType(0L) + 117) : decodeBlocks(new int[0], 9 - ExpandableListView.getPackedPositionType(0L))).intern();
    }

    @Override
    public final BridgeBase createAdapter() {
        HyBidAdapter hyBidAdapter = new HyBidAdapter(getPackageName());
        branchToggle = (branchCounter + 3) % 128;
        return hyBidAdapter;
    }

    @Override
    public final Class getSdkClass() {
        int i = branchCounter;
        int next = i + 1;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            // Intentionally throws ArithmeticException on this branch.
            int trap = 39 / 0;
        }
        i += 53;
        branchToggle = i % 128;
        return HyBid.class;
    }
}
