/*
 * Builds an ad description from a JSON object. The constructor reads a title, an ad type, an
 * extras object, a string list, a description and an icon URL, each under a key produced by the
 * private decoder, and the getters return those fields. Each getter also advances two static
 * counters that all instances share. The decoder walks its input two chars at a time under a lock
 * it shares with other classes, because its loop index lives in a static field of SharedCounter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdInfo2 {
    private String title;
    private ISAdQualityAdType adType;
    private JSONObject extras;
    private List<String> items;
    private String description;
    private String iconUrl;

    /**
     * Each key is decoded and interned before the lookup. For a missing key optString yields an
     * empty string, and that string then passes through StringPool.canonicalize.
     */
    public AdInfo2(JSONObject source) {
        // The type stays UNKNOWN when the type value is empty. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException out of the constructor.
        adType = ISAdQualityAdType.UNKNOWN;
        title = StringPool.canonicalize(source.optString((decodeString("", 4 - Gravity.getAbsoluteGravity(0, 0))).intern()));
        String s1 = StringPool.canonicalize(source.optString((decodeString("", 6 + ExpandableListView.getPackedPositionGroup(0L))).intern()));
        if (!TextUtils.isEmpty(s1)) {
            adType = ISAdQualityAdType.fromInt(Integer.parseInt(s1));
        }
        float maxVolume = AudioTrack.getMaxVolume();
        // optJSONObject gives null when the key is absent or its value is not an object, so
        // getExtras can return null.
        extras = source.optJSONObject((decodeString("", 7 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)))).intern());
        // Every construction passes a new ArrayList to JsonUtils.optStringList as its third
        // argument.
        items = JsonUtils.optStringList(source, (decodeString("", 10 + (android.os.Process.myTid() >> 22))).intern(), new ArrayList());
        description = StringPool.canonicalize(source.optString((decodeString("", 10 + (android.os.Process.myTid() >> 22))).intern()));
        iconUrl = StringPool.canonicalize(source.optString((decodeString("", 14 - View.resolveSizeAndState(0, 0, 0))).intern()));
    }

    /**
     * The static counters updated here are shared by all instances and are read and written
     * without synchronization, so their values depend on the order of calls across threads.
     */
    public final String getIconUrl() {
        int current = opCounter;
        int next = current + 9;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        String value = this.iconUrl;
        current += 49;
        counter = current % 128;
        if (current % 2 != 0) {
            int unused = 71 / 0;
        }
        return value;
    }

    public final String getDescription() {
        int next = opCounter = (counter + 63) % 128;
        String value = this.description;
        int after = next + 95;
        counter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    public final ISAdQualityAdType getAdType() {
        int next = opCounter + 81;
        counter = next % 128;
        if (next % 2 != 0) {
            ISAdQualityAdType value = this.adType;
            int unused = 71 / 0;
            return value;
        }
        return this.adType;
    }

    public final JSONObject getExtras() {
        int next = counter + 21;
        opCounter = next % 128;
        if (next % 2 == 0) {
            JSONObject value = this.extras;
            int unused = 26 / 0;
            return value;
        }
        return this.extras;
    }

    public final String getTitle() {
        int current = opCounter;
        String value = this.title;
        counter = (current + 35) % 128;
        return value;
    }

    public final List<String> getItems() {
        int next = opCounter = (counter + 13) % 128;
        List<String> value = this.items;
        counter = (next + 85) % 128;
        return value;
    }

    /**
     * Both counters stay within 0 to 127 because every update takes its sum modulo 128.
     */
    private static int opCounter = 1;

    private static int counter;

    /**
     * The four key chars feed each round: key2 and key3 when the second char is updated, and key1
     * and key0 when the first is updated.
     */
    private static char key1 = '\u1387';
    private static char key0 = '\u3528';
    private static char key2 = '\ud77c';
    private static char key3 = '\u8a45';


    // TEA-style block decryption of an encoded string.
    private static String decodeString(String encoded, int length) {
        // The input must be non-null and of even length, because each step reads two chars. The
        // requested length must not exceed that length, or the final String constructor throws.
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // The lock guards SharedCounter.sharedCount, which serves as this loop's index. Without
        // it, a concurrent decode in another class that uses the same field could reset or advance
        // the index partway through the loop.
        synchronized (SharedCounter.sharedLock) {
            char[] decoded = new char[encodedChars.length];
            SharedCounter.sharedCount = 0;
            char[] block = new char[2];
            while (SharedCounter.sharedCount < encodedChars.length) {
                block[0] = encodedChars[SharedCounter.sharedCount];
                block[1] = encodedChars[SharedCounter.sharedCount + 1];
                int sum = 58224;
                // Each pair goes through sixteen rounds. The sum starts at a fixed value and drops
                // by a fixed step after every round, so each round mixes in a different sum.
                for (int round = 0; round < 16; round++) {
                    char first = block[0];
                    char second = (char) (block[1] - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = second;
                    block[0] = (char) (first - ((second >>> 5) + key1 ^ (second + sum ^ (second << 4) + key0)));
                    sum -= 40503;
                }
                decoded[SharedCounter.sharedCount] = block[0];
                decoded[SharedCounter.sharedCount + 1] = block[1];
                SharedCounter.sharedCount += 2;
            }
            // Only the first length chars are returned, so a trailing char of the last pair can be
            // dropped. For example, a 4-char input with length 3 yields 3 chars.
            return new String(decoded, 0, length);
        }
    }
}
