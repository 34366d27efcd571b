/*
 * Reads fields from the JSON held by JsonBaseReader: a string field, a nested object, and a value
 * looked up by key inside that nested object. The field names come from decryptString, which runs
 * a block cipher over int pairs with the static keyTable and the shared WordTables state under
 * WordTables.lock. getValue goes through getJsonObject, so both read the same nested object. Every
 * accessor also advances the static position and stateIndex counters modulo 128, and all instances
 * share these counters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.AndroidCharacter;

import org.json.JSONObject;

public final class JsonStorage extends JsonBaseReader {
    private static int position;
    private static int stateIndex = 1;

    private static int[] keyTable = {};

    public String getString() {
        stateIndex = ((position + 1) % 128);
        // optString returns an empty string rather than null when the field is absent, and intern
        // returns the canonical instance of the decoded name.
        String token = getJson().optString(decryptString(new int[]{}, Color.rgb(0, 0, 0) + 16777219).intern());
        position = ((stateIndex + 17) % 128);
        return token;
    }

    public JSONObject getJsonObject() {
        position = ((stateIndex + 91) % 128);
        // optJSONObject yields null when the field is missing or is not an object, and getValue
        // relies on that null.
        JSONObject token = getJson().optJSONObject(decryptString(new int[]{}, 54 - AndroidCharacter.getMirror('0')).intern());
        stateIndex = ((position + 123) % 128);
        return token;
    }

    /**
     * Returns null when the nested object is absent; otherwise opt returns whatever the key maps
     * to, or null when the key is missing.
     */
    public Object getValue(String key) {
        JSONObject jsonObject = getJsonObject();
        if (jsonObject == null) {
            int base = position;
            int sum = base + 79;
            stateIndex = sum % 128;
            if (sum % 2 == 0) {
                int trap = 61 / 0;
            }
            base += 31;
            stateIndex = base % 128;
            return null;
        }
        Object value = jsonObject.opt(key);
        int sum = position + 57;
        stateIndex = sum % 128;
        if (sum % 2 == 0) {
            int trap = 87 / 0;
        }
        return value;
    }

    // Decodes an encoded string constant with a 16-round Feistel network keyed by keyTable.
    private static String decryptString(int[] s, int length) {
        // WordTables fields hold the working halves and the index, so the whole decode must run
        // under its lock, or concurrent calls would overwrite each other's state.
        synchronized (WordTables.lock) {
            final char[] output = new char[4];
            final char[] result = new char[s.length << 1];
            // Works on a copy, so the reversals of key around each block never alter keyTable; the
            // second reversal at the end of each block restores the order for the next one.
            final int[] key = keyTable.clone();
            WordTables.keyIndex = 0;
            while (WordTables.keyIndex < s.length) {
                // Each block is two ints packed as two 32-bit halves, so s needs an even length
                // for s[keyIndex + 1] to exist.
                WordTables.wordCount = (output[0] = (char) (s[WordTables.keyIndex] >> 16)) << 16 | (output[1] = (char) s[WordTables.keyIndex]);
                WordTables.rounds = (output[2] = (char) (s[WordTables.keyIndex + 1] >> 16)) << 16 | (output[3] = (char) s[WordTables.keyIndex + 1]);
                WordTables.reverseArray(key);

                int index = 0;
                // Sixteen rounds: XOR the left half with a key word, fold transformWord of it into
                // the right half, then swap the halves with three XORs.
                while (index < 0x10) {
                    WordTables.wordCount ^= key[index];
                    WordTables.rounds ^= WordTables.transformWord(WordTables.wordCount);
                    WordTables.wordCount ^= WordTables.rounds;
                    WordTables.rounds ^= WordTables.wordCount;
                    WordTables.wordCount ^= WordTables.rounds;
                    ++index;
                }

                // Undoes the last swap and whitens with key[16] and key[17], so key needs at least
                // 18 entries.
                final int number = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = number;
                WordTables.rounds ^= key[16];
                WordTables.wordCount ^= key[17];

                output[0] = (char) (WordTables.wordCount >>> 16);
                output[1] = (char) WordTables.wordCount;
                output[2] = (char) (WordTables.rounds >>> 16);
                output[3] = (char) WordTables.rounds;
                WordTables.reverseArray(key);

                // Each two-int block yields four chars starting at result[2 * keyIndex]; for
                // example, the block at keyIndex 2 fills result[4] to result[7].
                result[WordTables.keyIndex << 1] = output[0];
                result[(WordTables.keyIndex << 1) + 1] = output[1];
                result[(WordTables.keyIndex << 1) + 2] = output[2];
                result[(WordTables.keyIndex << 1) + 3] = output[3];

                WordTables.keyIndex += 2;
            }
            // Keeps only the first length chars and drops any padding from the last block.
            return new String(result, 0, length);
        }
    }
}
