/*
 * Holds a small record (a URL string, a DeviceInfo, a headline, a subtitle, an ordered list of
 * unique tags and a JSONObject of extra string fields) and exposes it through a string-named call
 * interface. callMethod maps the incoming name to a numeric case by its hashCode, confirms it with
 * equals against a decoded literal, then dispatches to the private getters and setters, reading
 * any argument from position 0 of the list. toJson serializes the record, and hasContent reports
 * whether url, headline, subtitle or tags carry anything. Two static counters, sequenceIndex and
 * sequenceAlt, are rewritten modulo 128 by most methods and are shared by every instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are driven through callMethod, the Invocable entry point; argument extraction comes
 * from the inherited ArgumentReader.getArgument.
 */
public class EventPayload extends ArgumentReader implements Invocable {
    /**
     * Starts at 0 and, like sequenceAlt, is only assigned a sum of a counter and a small positive
     * constant taken modulo 128, so both stay within 0 to 127.
     */
    private static int sequenceIndex;
    private static int sequenceAlt = 1;
    /**
     * decodeBlocks clones this table before each call, so the reverseKey steps it performs act on
     * the copy and leave this array unchanged.
     */
    private static int[] keyTable = {};
    /**
     * Passed to XorCipher.expand and multiplied into every character that decodeString transforms.
     */
    private static long cipherKey = 3930099688730892513L;
    private String url;
    private DeviceInfo device;
    private String headline;
    private String subtitle;
    /**
     * addTag keeps this list free of empty strings and duplicates and preserves insertion order;
     * getTags hands out this same list object, so changes made through the returned reference land
     * here.
     */
    private final List<String> tags = new ArrayList<>();
    /**
     * Separate store for ID, LABEL, HEADLINE and SUBTITLE values written by setId, setLabel,
     * storeHeadline and storeSubtitle; it is distinct from the url, headline and subtitle fields.
     */
    private final JSONObject extras = new JSONObject();

    /**
     * The ID and DEVICE entries are written only when url and device are both non-null, and putOpt
     * skips any null headline or subtitle. Tags and extras are added only when non-empty. A
     * JSONException stops further writes, and the partly filled object is still returned.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            String id = url;
            if (id != null) {
                int base = sequenceIndex;
                sequenceAlt = (base + 41) % 128;
                if (device != null) {
                    sequenceAlt = (base + 31) % 128;
                    // The url field, not the ID entry of extras, is emitted under the ID key, so
                    // setUrl rather than setId controls this value.
                    json.putOpt(JsonKeys.ID, id);
                    json.putOpt(JsonKeys.DEVICE, device.getCode());
                }
            }
            json.putOpt(JsonKeys.HEADLINE, headline);
            json.putOpt(JsonKeys.SUBTITLE, subtitle);
            if (tags.size() > 0) {
                json.putOpt(JsonKeys.LABEL, new JSONArray(tags));
                sequenceAlt = (sequenceIndex + 101) % 128;
            }
            if (extras.length() > 0) {
                int step = sequenceAlt + 45;
                sequenceIndex = step % 128;
                // extras is written as its JSON text, so a reader of this output finds a string
                // under EXTRAS rather than a nested object.
                json.putOpt(JsonKeys.EXTRAS, extras.toString());
                if (step % 2 != 0) {
                    throw null;
                }
                sequenceIndex = (sequenceAlt + 85) % 128;
            }
        } catch (JSONException e) {
            // return whatever was written so far
        }
        return json;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. With url null, headline "" and subtitle null,
     * the result is true if tags holds, say, ["a"], and false if tags is empty. Device and extras
     * are never consulted, and the value is returned as a Boolean.
     */
    private Object hasContent() {
        boolean z;
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(headline) && TextUtils.isEmpty(subtitle)) {
            sequenceIndex = (sequenceAlt + 53) % 128;
            z = tags.size() > 0;
        } else {
            z = true;
        }
        Boolean result = z;
        sequenceAlt = (sequenceIndex + 97) % 128;
        return result;
    }

    /**
     * Reads the LABEL entry of extras; optString yields "" when the key is absent.
     */
    private String getLabel() {
        int i = sequenceIndex + 63;
        sequenceAlt = i % 128;
        if (i % 2 == 0) {
            extras.optString(JsonKeys.LABEL);
            throw null;
        }
        String optString = extras.optString(JsonKeys.LABEL);
        int next = sequenceAlt + 51;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return optString;
    }

    /**
     * Reads the ID entry of extras, which setId writes; it is independent of the url field that
     * toJson emits under the same key.
     */
    private String getId() {
        int i = sequenceAlt + 125;
        sequenceIndex = i % 128;
        if (i % 2 != 0) {
            extras.optString(JsonKeys.ID);
            throw null;
        }
        String optString = extras.optString(JsonKeys.ID);
        sequenceIndex = (sequenceAlt + 21) % 128;
        return optString;
    }

    /**
     * Reads the SUBTITLE entry of extras, not the subtitle field; optString gives "" when the
     * entry is missing.
     */
    private Object getStoredSubtitle() {
        sequenceAlt = (sequenceIndex + 119) % 128;
        String optString = extras.optString(JsonKeys.SUBTITLE);
        sequenceIndex = (sequenceAlt + 43) % 128;
        return optString;
    }

    /**
     * Counterpart of storeHeadline; the headline field that setHeadline writes is left untouched.
     */
    private String getStoredHeadline() {
        sequenceIndex = (sequenceAlt + 39) % 128;
        String optString = extras.optString(JsonKeys.HEADLINE);
        int i = sequenceIndex + 87;
        sequenceAlt = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return optString;
    }

    /**
     * With org.json, putting a null value removes the key, so passing null erases a stored
     * headline. If put throws, the method returns before its second counter update.
     */
    private void storeHeadline(String str) {
        sequenceAlt = (sequenceIndex + 101) % 128;
        try {
            extras.put(JsonKeys.HEADLINE, str);
        } catch (JSONException unused) {
            return;
        }
        int i = sequenceAlt + 15;
        sequenceIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the headline field, which is separate from the HEADLINE entry in extras.
     */
    private String getHeadline() {
        int i = sequenceAlt = (sequenceIndex + 69) % 128;
        String headline = this.headline;
        sequenceIndex = (i + 21) % 128;
        return headline;
    }

    /**
     * A null DeviceInfo is accepted; toJson then leaves out both the ID and DEVICE entries, even
     * when url is set.
     */
    private void setDevice(DeviceInfo deviceInfo) {
        int i = sequenceIndex + 67;
        sequenceAlt = i % 128;
        int parity = i % 2;
        device = deviceInfo;
        if (parity == 0) {
            throw null;
        }
    }

    private void setSubtitle(String str) {
        int i = sequenceAlt;
        subtitle = str;
        sequenceIndex = (i + 49) % 128;
    }

    /**
     * Stores the value that toJson emits under the ID key; it does not touch the ID entry of
     * extras.
     */
    private void setUrl(String str) {
        int i = sequenceAlt + 77;
        int next = i % 128;
        sequenceIndex = next;
        int parity = i % 2;
        url = str;
        if (parity != 0) {
            throw null;
        }
        next += 111;
        sequenceAlt = next % 128;
    }

    private String getUrl() {
        int i = sequenceAlt;
        int step = i + 59;
        sequenceIndex = step % 128;
        String str;
        if (step % 2 != 0) {
            str = url;
            int trap = 20 / 0;
        } else {
            str = url;
        }
        i += 31;
        sequenceIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Writes the LABEL entry of extras; a null value removes the key, and a JSONException returns
     * early.
     */
    private void setLabel(String str) {
        sequenceIndex = (sequenceAlt + 55) % 128;
        try {
            extras.put(JsonKeys.LABEL, str);
        } catch (JSONException unused) {
            return;
        }
        int i = sequenceIndex + 25;
        sequenceAlt = i % 128;
        if (i % 2 == 0) {
            int trap = 81 / 0;
        }
    }

    /**
     * Writes the SUBTITLE entry of extras; a JSONException returns before the second counter
     * update.
     */
    private void storeSubtitle(String str) {
        sequenceIndex = (sequenceAlt + 117) % 128;
        try {
            extras.put(JsonKeys.SUBTITLE, str);
        } catch (JSONException unused) {
            return;
        }
        int i = sequenceIndex + 29;
        sequenceAlt = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Null or empty strings and values already present (compared with equals) are ignored, so
     * adding "x", "x" and "" in turn leaves just ["x"].
     */
    private void addTag(String str) {
        if (!TextUtils.isEmpty(str)) {
            sequenceIndex = (sequenceAlt + 39) % 128;
            if (!tags.contains(str)) {
                sequenceIndex = (sequenceAlt + 37) % 128;
                tags.add(str);
            }
        }
    }

    private void setHeadline(String str) {
        int i = sequenceIndex;
        headline = str;
        int next = i + 107;
        sequenceAlt = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the live list, not a snapshot.
     */
    private List<String> getTags() {
        int i = sequenceAlt;
        List<String> list = tags;
        int next = i + 65;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 22 / 0;
        }
        return list;
    }

    private DeviceInfo getDevice() {
        int i = sequenceAlt;
        DeviceInfo deviceInfo = device;
        int next = i + 1;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return deviceInfo;
    }

    /**
     * Writes the ID entry of extras, which getId reads; toJson never emits this entry under ID,
     * only inside the EXTRAS text.
     */
    private void setId(String str) {
        int i = sequenceAlt + 65;
        sequenceIndex = i % 128;
        int parity = i % 2;
        try {
            extras.put(JsonKeys.ID, str);
        } catch (JSONException unused) {
            return;
        }
        if (parity != 0) {
            throw null;
        }
        int next = sequenceIndex + 105;
        sequenceAlt = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    private String getSubtitle() {
        int i = sequenceIndex;
        int step = i + 25;
        sequenceAlt = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String str = subtitle;
        i += 49;
        sequenceAlt = i % 128;
        return str;
    }

    /**
     * Resolves the name in two stages. The first switch turns the hashCode into a case number, and
     * the equals check against a decoded literal rejects other names that share the hash. Any
     * mismatch yields -1 and ends in a null return. The second switch runs the matching accessor,
     * returning its value for getters and null for setters. str must be non-null, because hashCode
     * is called on it directly.
     */
    @Override
    public final Object callMethod(String str, List<Object> list, CallContext callContext) {
        // The initial 12 matters: the 205499235 branch breaks without reassigning it, so a match
        // there selects setId.
        int index = 12;
        switch (str.hashCode()) {
            case -2118395364: {
                int[] data = {};
                float length = PointF.length(0.0F, 0.0F);
                // PointF.length(0, 0) is 0, so the sign expression gives 0 and the literal is
                // decoded with length 15.
                if (str.equals(decodeBlocks(data, 15 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            }
            case -1836320845: {
                int[] data = {};
                float minVolume = AudioTrack.getMinVolume();
                // AudioTrack.getMinVolume() returns 0.0, so the expression yields 12 characters.
                if (str.equals(decodeBlocks(data, 12 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            }
            case -1700761801: {
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(decodeString("",
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            }
            case -1409157227:
                if (!str.equals(decodeBlocks(new int[]{}, 12 - android.os.Process.getGidForName("")).intern())) {
                    index = -1;
                    break;
                }
                index = 8;
                break;
            case -1296571754:
                if (str.equals(decodeString("",
                        1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -1247838300:
                if (str.equals(decodeBlocks(new int[]{},
                        23 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    index = 19;
                    break;
                }
                index = -1;
                break;
            case -1207642840:
                if (str.equals(decodeBlocks(new int[]{}, (ViewConfiguration.getTouchSlop() >> 8) + 15).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1091371232:
                if (str.equals(decodeString("",
                        1 - View.MeasureSpec.getSize(0)).intern())) {
                    sequenceIndex = (sequenceAlt + 97) % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -869156349:
                // Color.red(0) is 0, so this literal is decoded with length 6.
                if (str.equals(decodeBlocks(new int[]{}, 6 - Color.red(0)).intern())) {
                    int next = sequenceIndex + 67;
                    sequenceAlt = next % 128;
                    index = next % 2 == 0 ? 111 : 21;
                    break;
                }
                index = -1;
                break;
            case -772930430:
                if (str.equals(decodeBlocks(new int[]{}, 19 - View.resolveSize(0, 0)).intern())) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -407028174: {
                int[] data = {};
                float maxVolume = AudioTrack.getMaxVolume();
                // AudioTrack.getMaxVolume() returns 1.0, so the sign term is 1 and the length is
                // 16.
                if (str.equals(decodeBlocks(data, 17 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                    int next = sequenceIndex + 11;
                    sequenceAlt = next % 128;
                    if (next % 2 == 0) {
                        index = 4;
                        break;
                    }
                    index = 13;
                    break;
                }
                index = -1;
                break;
            }
            case -356418934:
                if (str.equals(decodeString("",
                        -TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -140869031: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (!str.equals(decodeString("",
                        zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern())) {
                    index = -1;
                    break;
                }
                sequenceAlt = (sequenceIndex + 101) % 128;
                index = 17;
                break;
            }
            case 205499235:
                if (str.equals(decodeBlocks(new int[]{},
                        21 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    sequenceIndex = (sequenceAlt + 85) % 128;
                    break;
                }
                index = -1;
                break;
            case 236043435:
                if (str.equals(decodeBlocks(new int[]{},
                        10 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case 770797430:
                if (str.equals(decodeBlocks(new int[]{}, TextUtils.lastIndexOf("", '0', 0, 0) + 20)
                        .intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 779164621:
                if (str.equals(decodeString("",
                        -TextUtils.lastIndexOf("", '0')).intern())) {
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 1308044955: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeString("",
                        currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            }
            case 1396624783:
                if (str.equals(decodeBlocks(new int[]{},
                        10 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    int next = sequenceIndex + 49;
                    sequenceAlt = next % 128;
                    if (next % 2 == 0) {
                        break;
                    }
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 1924460979:
                // Color.argb(0, 0, 0, 0) is 0, giving a length of 17.
                if (str.equals(decodeBlocks(new int[]{}, 17 - Color.argb(0, 0, 0, 0)).intern())) {
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case 1964255575:
                if (str.equals(decodeString("",
                        TextUtils.indexOf("", "") + 1).intern())) {
                    int next = sequenceAlt + 69;
                    sequenceIndex = next % 128;
                    index = next % 2 != 0 ? 42 : 11;
                    break;
                }
                index = -1;
                break;
            case 2056496294:
                if (str.equals(decodeString("",
                        Gravity.getAbsoluteGravity(0, 0) + 1).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        Integer code = null;
        // Each setter reads exactly one argument, at index 0, converted to the class named in its
        // getArgument call.
        switch (index) {
            case 0:
                return getUrl();
            case 1:
                setUrl(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 2:
                // When no device is set, code stays null and null is returned.
                if (getDevice() != null) {
                    sequenceAlt = (sequenceIndex + 103) % 128;
                    code = getDevice().getCode();
                }
                return code;
            case 3:
                // The argument is unboxed with intValue, so it must be a non-null Integer;
                // DeviceInfo.fromCode then decides what device is stored.
                setDevice(DeviceInfo.fromCode(ArgumentReader.getArgument(list, 0, Integer.class).intValue()));
                break;
            case 4:
                return getHeadline();
            case 5:
                setHeadline(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 6:
                return getSubtitle();
            case 7:
                setSubtitle(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 8:
                return getTags();
            case 9:
                addTag(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 10:
                // The raw List is passed on, and its elements are cast to String only as addTags
                // reaches them, so each element must be a String. The list itself must be
                // non-null.
                addTags(ArgumentReader.getArgument(list, 0, List.class));
                break;
            case 11:
                return getId();
            case 12:
                setId(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 13:
                return getStoredHeadline();
            case 14:
                storeHeadline(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 15: {
                Object stored = getStoredSubtitle();
                int next = sequenceAlt + 27;
                sequenceIndex = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return stored;
            }
            case 16:
                storeSubtitle(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 17:
                return getLabel();
            case 18:
                setLabel(ArgumentReader.getArgument(list, 0, String.class));
                break;
            case 19: {
                // Returns the live extras object, so callers can modify the stored fields
                // directly.
                JSONObject json = getExtras();
                sequenceAlt = (sequenceIndex + 79) % 128;
                return json;
            }
            case 20:
                return hasContent();
            case 21:
                return toJson();
            default:
                break;
        }
        // Setters and unmatched names return null.
        return null;
    }

    /**
     * Returns the same JSONObject the instance writes to, not a copy.
     */
    private JSONObject getExtras() {
        int i = sequenceAlt + 87;
        sequenceIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return extras;
    }

    // Decodes an obfuscated string literal with a rolling XOR key.
    private static String decodeString(String str, int length) {
        // A null str reaches XorCipher.expand as a null array; expand alone determines the buffer
        // length.
        char[] chars = str != null ? str.toCharArray() : null;
        // Loop state is held in static fields of XorCipher, so the lock keeps concurrent decodes
        // from overwriting one another's position and offset.
        synchronized (XorCipher.lock) {
            char[] buffer = XorCipher.expand(cipherKey, chars, length);
            // The first four buffer slots act as key material; the loop starts after them and the
            // result omits them.
            XorCipher.position = 4;
            while (true) {
                int position = XorCipher.position;
                if (position >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                position -= 4;
                XorCipher.offset = position;
                int current = XorCipher.position;
                // Each character is XORed with one of the first four slots, chosen by current % 4,
                // and with offset times cipherKey; the cast keeps the low 16 bits. At position 5,
                // offset is 1 and buffer[1] is mixed in.
                buffer[current] = (char) (int) (buffer[current] ^ buffer[current % 4] ^ XorCipher.offset * cipherKey);
                XorCipher.position++;
            }
        }
    }

    /**
     * Each element goes through addTag, so the same empty and duplicate filtering applies. list
     * must be non-null.
     */
    private void addTags(List<String> list) {
        sequenceAlt = (sequenceIndex + 17) % 128;
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            int i = sequenceAlt + 49;
            sequenceIndex = i % 128;
            if (i % 2 != 0) {
                addTag(iterator.next());
                throw null;
            }
            addTag(iterator.next());
        }
    }

    // Decodes an obfuscated string literal stored as 32-bit blocks, two blocks per round trip.
    private static String decodeBlocks(int[] data, int length) {
        // BlockCipher keeps index, left and right in static fields, so holding its lock keeps
        // concurrent calls from mixing their state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int supplies two chars, so the output holds twice as many chars as data has
            // ints. The final String takes length chars, which must not exceed that size.
            char[] output = new char[data.length << 1];
            int[] key = (int[]) keyTable.clone();
            BlockCipher.index = 0;
            while (true) {
                // Two ints are consumed per block, so data must have an even length for
                // data[position + 1] to exist.
                int position = BlockCipher.index;
                if (position >= data.length) {
                    return new String(output, 0, length);
                }
                int first = data[position];
                // Each int is split into high and low 16-bit halves, which are then rejoined into
                // the 32-bit left and right words.
                char c0 = block[0] = (char) (first >> 16);
                char c1 = block[1] = (char) first;
                char c2 = block[2] = (char) (data[position + 1] >> 16);
                char c3 = block[3] = (char) data[position + 1];
                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;
                // reverseKey is called on the copied key before and after each block, so every
                // block starts from the same pairing of calls.
                BlockCipher.reverseKey(key);
                // Sixteen rounds each XOR left with key[round], fold BlockCipher.round of that
                // into right, and swap the halves. The key must therefore hold at least 18
                // entries, because key[16] and key[17] are used after the loop.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= key[round]) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the last round's swap before the two final key words are XORed in.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right = swap ^ key[16];
                BlockCipher.left ^= key[17];
                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                BlockCipher.reverseKey(key);
                int current = BlockCipher.index;
                // Block n (index 2n) fills output slots 4n to 4n+3, because the index advances by
                // 2 and is doubled here.
                output[current << 1] = block[0];
                output[(current << 1) + 1] = block[1];
                output[(current << 1) + 2] = block[2];
                output[(current << 1) + 3] = block[3];
                BlockCipher.index = current + 2;
            }
        }
    }
}
