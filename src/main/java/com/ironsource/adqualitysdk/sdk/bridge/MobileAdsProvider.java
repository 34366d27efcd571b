/*
 * Describes the ad network whose entry class is MobileAds. It supplies its package name and title
 * as text from decodeInts and reports the MobileAds class. It builds a bridge adapter whose kind
 * depends on whether a class looked up by name can be loaded at runtime.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

public final class MobileAdsProvider
        extends AdNetworkAdapterBase {
    private static int stateA = 1;
    private static int stateB = 0;
    /**
     * Key words for decodeInts; each call works on a clone, and each block reads key[0] through
     * key[17].
     */
    private static int[] table = new int[0];

    /**
     * When Prode.isEnabled() is false, the class name is resolved with Class.forName; success
     * returns true, and any Throwable, such as a missing class, returns false.
     */
    private static boolean isClassPresent() {
        stateA = (stateB + 53) % 128;
        try {
            if (!Prode.isEnabled()) {
                Class.forName(decodeInts(new int[]{}, Color.red(0) + 38).intern());
                return true;
            }
        } catch (Throwable t) {
            return false;
        }
        int mod = stateB + 39;
        stateA = mod % 128;
        return mod % 2 != 0;
    }

    @Override
    public final String getPackageName() {
        stateB = (stateA + 15) % 128;
        int mod = stateB % 2;
        if (mod != 0) {
            return decodeInts(new int[]{}, 102 >> TextUtils.indexOf("", '{', 0, 0)).intern();
        }
        return decodeInts(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 37).intern();
    }

    @Override
    public final String getTitle() {
        stateB = (stateA + 47) % 128;
        int mod = stateB % 2;
        if (mod != 0) {
            return decodeInts(new int[]{}, 4 - View.combineMeasuredStates(0, 0)).intern();
        }
        return decodeInts(new int[]{}, View.combineMeasuredStates(0, 0) + 5).intern();
    }

    /**
     * A loadable class gives a BridgeAdapter.Inner, otherwise a plain BridgeAdapter; both are
     * built with getTitle().
     */
    @Override
    public final BridgeBase createAdapter() {
        stateB = (stateA + 7) % 128;
        int modCheck = stateB % 2;
        if (modCheck != 0) {
            isClassPresent();
            throw null;
        }
        if (isClassPresent()) {
            BridgeAdapter.Inner inner = new BridgeAdapter.Inner(getTitle());
            return inner;
        }
        BridgeAdapter bridgeAdapter = new BridgeAdapter(getTitle());
        stateA = (stateB + 21) % 128;
        return bridgeAdapter;
    }

    /**
     * Refers to MobileAds directly, so this method needs that class on the classpath at runtime,
     * unlike isClassPresent, which probes by name.
     */
    @Override
    public final Class getAdsClass() {
        stateB = (stateA + 67) % 128;
        int find = stateB % 2;
        if (find != 0) {
            throw null;
        }
        return MobileAds.class;
    }

    // Decodes an obfuscated literal stored as pairs of 32-bit words.
    private static String decodeInts(int[] table, int length) {
        // The parameter table shadows the static key, which is reached as MobileAdsProvider.table;
        // the WordTables fields are shared statics, hence the lock.
        synchronized (WordTables.lock) {
            char[] halves = new char[4];
            char[] result = new char[table.length << 1];
            int[] key = (int[]) MobileAdsProvider.table.clone();
            WordTables.keyIndex = 0;
            // Each pair of ints forms one 64-bit block. Each of the 16 rounds XORs the left word
            // with a key word, mixes it through transformWord into the right word and swaps the
            // halves. A final swap and XORs with key[16] and key[17] finish the block. The key is
            // reversed before each block and restored after it.
            while (WordTables.keyIndex < table.length) {
                int rounds = table[WordTables.keyIndex];
                halves[0] = (char) (rounds >> 16);
                halves[1] = (char) rounds;
                halves[2] = (char) (table[WordTables.keyIndex + 1] >> 16);
                halves[3] = (char) table[WordTables.keyIndex + 1];
                WordTables.wordCount = (halves[0] << 16) + halves[1];
                WordTables.rounds = (halves[2] << 16) + halves[3];
                WordTables.reverseArray(key);
                for (int j = 0; j < 16; j++) {
                    WordTables.rounds = WordTables.transformWord(WordTables.wordCount ^= key[j]) ^ WordTables.rounds;
                    int temp = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = temp;
                }
                int t = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = t;
                WordTables.rounds ^= key[16];
                WordTables.wordCount ^= key[17];
                halves[0] = (char) (WordTables.wordCount >>> 16);
                halves[1] = (char) WordTables.wordCount;
                halves[2] = (char) (WordTables.rounds >>> 16);
                halves[3] = (char) WordTables.rounds;
                WordTables.reverseArray(key);
                // Each block yields four chars, so the table needs an even length and the output
                // holds two chars per int; length must not exceed that count or the String
                // constructor throws.
                result[WordTables.keyIndex << 1] = halves[0];
                result[(WordTables.keyIndex << 1) + 1] = halves[1];
                result[(WordTables.keyIndex << 1) + 2] = halves[2];
                result[(WordTables.keyIndex << 1) + 3] = halves[3];
                WordTables.keyIndex += 2;
            }
            String text = new String(result, 0, length);
            return text;
        }
    }
}
