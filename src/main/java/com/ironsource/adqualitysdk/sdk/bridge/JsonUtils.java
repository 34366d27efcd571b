/*
 * Provides static JSON helpers built on org.json. Objects can be deep-copied by a text round trip,
 * merged key by key, and turned into maps or lists through reader callbacks. String values can be
 * truncated recursively through nested objects and arrays. A four-field report object can be
 * built, and decodeString produces the key, suffix and log texts. The helpers share the static
 * counter fields and the cipher table, and decodeString serializes its work on DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    // Branch counters updated throughout the class
    private static int branchState;
    /**
     * Grid width used by decodeString: a char splits into row (char / width) and column (char %
     * width), and row * width + column indexes cipherTable.
     */
    private static char cipherWidth = 6;
    private static int branchSeed = 1;
    private static char[] cipherTable = {};

    /**
     * Makes a deep copy by serializing to text and parsing it back, so the result holds its own
     * nested objects and arrays. When z is true the JsonKeys.KEY entry is removed from the copy
     * only, and the input is left unchanged.
     */
    public static JSONObject copyJson(JSONObject jSONObject, boolean z) {
        branchState = (branchSeed + 85) % 128;
        if (jSONObject != null) {
            try {
                JSONObject jSONObject2 = new JSONObject(jSONObject.toString());
                if (z) {
                    branchState = (branchSeed + 71) % 128;
                    jSONObject2.remove(JsonKeys.KEY);
                }
                return jSONObject2;
            } catch (JSONException e) {
                // falls back to an empty object
            }
        }
        // Reached both for null input and when the round trip throws JSONException, so callers
        // always get a non-null object.
        JSONObject jSONObject2 = new JSONObject();
        int i = branchSeed + 81;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return jSONObject2;
    }

    /**
     * Copies every top-level key of the second object into the first. The removal flag comes from
     * counter parity, not from the caller: with branchSeed 1, 1 + 5 = 6 is even, so the flag is
     * false and JsonKeys.KEY stays.
     */
    public static void mergeInto(JSONObject jSONObject, JSONObject jSONObject2) {
        int i = branchSeed + 5;
        branchState = i % 128;
        copyFields(jSONObject, jSONObject2, i % 2 != 0);
        branchSeed = (branchState + 121) % 128;
    }

    /**
     * Walks only the top-level names and hands each one to truncateValue, which recurses into
     * nested values. A null list excludes nothing, and names in the list keep their value, nested
     * ones included. On a JSONException the loop stops and the keys not yet reached stay
     * unchanged.
     */
    public static void truncateValues(JSONObject jSONObject, int i, List<String> list) {
        branchState = (branchSeed + 71) % 128;
        try {
            JSONArray names = jSONObject.names();
            // names() gives null for an object with no keys, so an empty object is left as it is.
            if (names != null) {
                branchSeed = (branchState + 5) % 128;
                for (int i2 = 0; i2 < names.length(); i2++) {
                    String name = names.optString(i2);
                    if (list != null) {
                        branchSeed = (branchState + 9) % 128;
                        // keys in the list are left untouched
                        if (list.contains(name)) {
                            continue;
                        }
                    }
                    truncateValue(jSONObject, name, i);
                }
            }
        } catch (JSONException e) {
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            String tag = decodeString((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 8,
                    "", (byte) (TextUtils.indexOf("", '0', 0) + 48)).intern();
            int messageLength = 20 - android.os.Process.getGidForName("");
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Logger.error(tag, decodeString(messageLength, "",
                    (byte) (103 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern(), e);
        }
    }

    /**
     * Delegates to copyJson with the removal flag taken from counter parity, so null input still
     * yields an empty object.
     */
    public static JSONObject copyJsonSafe(JSONObject jSONObject) {
        int i = branchState + 97;
        branchSeed = i % 128;
        return copyJson(jSONObject, i % 2 == 0);
    }

    /**
     * Shallow merge: keys already in the target are overwritten, and if either argument is null
     * nothing happens. A key whose put throws is skipped, and the remaining keys are still copied.
     */
    public static void copyFields(JSONObject jSONObject, JSONObject jSONObject2, boolean z) {
        if (jSONObject != null && jSONObject2 != null) {
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                branchSeed = (branchState + 65) % 128;
                String str = keys.next();
                try {
                    jSONObject.put(str, jSONObject2.opt(str));
                } catch (JSONException e) {
                    // skips keys that cannot be stored
                }
            }
            // Removal runs after the merge, so the key is dropped even when it was already in the
            // target before the call.
            if (z) {
                branchSeed = (branchState + 37) % 128;
                jSONObject.remove(JsonKeys.KEY);
            }
        }
    }

    /**
     * Builds a HashMap with one entry per key, filled by the reader; a null reader result is
     * stored as a null value. A null object gives null rather than an empty map, and an empty
     * object gives an empty map.
     */
    public static <T> Map<String, T> toMap(JSONObject jSONObject, JsonValueReader<T> jsonValueReader) {
        if (jSONObject != null) {
            Map<String, T> hashMap = new HashMap<>();
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                int i = branchSeed + 87;
                branchState = i % 128;
                String next = keys.next();
                hashMap.put(next, jsonValueReader.readValue(jSONObject, next));
                if (i % 2 != 0) {
                    throw null;
                }
            }
            return hashMap;
        }
        int i = branchSeed + 93;
        branchState = i % 128;
        if (i % 2 != 0) {
            int trap = 1 / 0;
        }
        return null;
    }

    /**
     * Reads each index through the reader and drops null results, so the list can be shorter than
     * the array. A null array gives null.
     */
    public static <T> List<T> toList(JSONArray jSONArray, JsonItemReader<T> jsonItemReader) {
        int i = branchState + 29;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (jSONArray != null) {
            List<T> arrayList = new ArrayList<>();
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                T readItem = jsonItemReader.readItem(jSONArray, i2);
                if (readItem != null) {
                    arrayList.add(readItem);
                    branchState = (branchSeed + 99) % 128;
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Uses opt with an unchecked cast, so elements are not converted; an element of another type
     * only fails when the caller uses it as T.
     */
    public static <T> List<T> toObjectList(JSONArray jSONArray) {
        List<T> list = toList(jSONArray, new JsonItemReader<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public final T readItem(JSONArray array, int index) {
                return (T) array.opt(index);
            }
        });
        int i = branchSeed + 3;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * No element is converted to text: the list holds whatever objects the array contains, under
     * the List<String> type. A null array gives null.
     */
    public static List<String> toStringList(JSONArray jSONArray) {
        int i = branchState;
        int i1 = i + 19;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (jSONArray == null) {
            i += 55;
            branchSeed = i % 128;
            if (i % 2 == 0) {
                int trap = 19 / 0;
            }
            return null;
        }
        return toObjectList(jSONArray);
    }

    /**
     * truncateString returns text only for String values, and this replaces the stored value. An
     * empty result is turned into null, and put with a null value removes the key. So "" under "a"
     * drops "a", while "abc" with limit 5 is stored back unchanged.
     */
    private static void truncateValue(JSONObject jSONObject, String str, int i) throws JSONException {
        String truncateString = truncateString(jSONObject.opt(str), i);
        if (truncateString != null) {
            if (truncateString.equals("")) {
                int i1 = branchSeed + 17;
                branchState = i1 % 128;
                if (i1 % 2 != 0) {
                    int trap = 99 / 0;
                }
                truncateString = null;
            }
            jSONObject.put(str, truncateString);
            branchSeed = (branchState + 105) % 128;
        }
    }

    /**
     * Recurses into a nested object with no exclusion list, so exclusions given to truncateValues
     * apply only at the top level.
     */
    private static void truncateAll(JSONObject jSONObject, int i) {
        int i1 = branchSeed + 101;
        branchState = i1 % 128;
        int i2 = i1 % 2;
        truncateValues(jSONObject, i, null);
        if (i2 != 0) {
            throw null;
        }
        branchState = (branchSeed + 7) % 128;
    }

    /**
     * Nested objects and arrays are truncated in place, and null is returned so the caller keeps
     * the same reference. Numbers, booleans and other values also give null and stay untouched.
     * The limit must not be negative: length <= i then fails and substring throws.
     */
    private static String truncateString(Object obj, int i) throws JSONException {
        int i1 = branchState;
        int i2 = (i1 + 31) % 128;
        branchSeed = i2;
        if (obj instanceof JSONObject) {
            i2++;
            branchState = i2 % 128;
            truncateAll((JSONObject) obj, i);
            branchState = (branchSeed + 31) % 128;
        } else if (obj instanceof JSONArray) {
            i1 += 3;
            branchSeed = i1 % 128;
            truncateArray((JSONArray) obj, i);
            if (i1 % 2 == 0) {
                throw null;
            }
        } else if (obj instanceof String) {
            i2 += 111;
            branchState = i2 % 128;
            String str = (String) obj;
            int length = str.length();
            if (i2 % 2 != 0) {
                int trap = 67 / 0;
            }
            // A string within the limit comes back as is. A longer one keeps its first i chars
            // plus a decoded suffix, so "abcdefgh" with i = 3 becomes "abc" followed by the
            // suffix.
            if (length <= i) {
                return str;
            }
            return new StringBuilder().append(str.substring(0, i))
                    .append(decodeString(ImageFormat.getBitsPerPixel(0) + 15, "",
                            (byte) ((android.os.Process.myTid() >> 22) + 40)).intern()).toString();
        }
        return null;
    }

    /**
     * Builds a four-entry object. If a JSONException occurs, it is logged and the object is
     * returned with whatever was stored before the failure.
     */
    public static JSONObject createReport(int i, int i2, long j, long j2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // Any j of -1 or below ignores all four arguments and stores -1 under four keys
            // instead. For example, j = 0 stores i, i2, j and j2, while j = -1 stores four -1
            // values.
            if (j > -1L) {
                jSONObject.put(decodeString(1 - View.resolveSize(0, 0), "", (byte) (Color.rgb(0, 0, 0) + 16777327)).intern(), i);
                jSONObject.put(decodeString(1 - TextUtils.getTrimmedLength(""), "",
                        (byte) (99 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern(), i2);
                jSONObject.put(decodeString(-ImageFormat.getBitsPerPixel(0), "",
                        (byte) (20 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), j);
                float complexToFloat = TypedValue.complexToFloat(0);
                jSONObject.put(decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1, "",
                        (byte) (TextUtils.lastIndexOf("", '0') + 47)).intern(), j2);
                branchSeed = (branchState + 99) % 128;
                return jSONObject;
            }
            jSONObject.put(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1, "",
                    (byte) (KeyEvent.keyCodeFromString("") + 111)).intern(), -1);
            jSONObject.put(decodeString(1 - (ViewConfiguration.getScrollBarSize() >> 8), "",
                    (byte) (99 - ExpandableListView.getPackedPositionGroup(0L))).intern(), -1);
            int thirdLength = 1 - (ViewConfiguration.getScrollBarSize() >> 8);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            jSONObject.put(decodeString(thirdLength, "",
                    (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 20)).intern(), -1);
            jSONObject.put(decodeString(1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "",
                    (byte) (Color.green(0) + 46)).intern(), -1);
        } catch (JSONException e) {
            String tag = decodeString(Drawable.resolveOpacity(0, 0) + 9, "",
                    (byte) (47 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            Logger.error(tag, decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 29, "",
                    (byte) (126 - TextUtils.indexOf("", "", 0))).intern(), e);
            return jSONObject;
        }
        branchSeed = (branchState + 121) % 128;
        return jSONObject;
    }

    /**
     * If the key is missing or does not hold an array, the given default is returned as is, and it
     * may be null. The object itself must not be null, since optJSONArray is called on it
     * directly.
     */
    public static List<String> optStringList(JSONObject jSONObject, String str, List<String> list) {
        branchSeed = (branchState + 35) % 128;
        JSONArray optJSONArray = jSONObject.optJSONArray(str);
        if (optJSONArray == null) {
            branchSeed = (branchState + 15) % 128;
            return list;
        }
        return toStringList(optJSONArray);
    }

    /**
     * Each value is read with optString, so numbers and booleans come back as their text form.
     */
    public static Map<String, String> toStringMap(JSONObject jSONObject) {
        Map<String, String> map = toMap(jSONObject, new JsonValueReader<String>() {
            @Override
            public final String readValue(JSONObject json, String key) {
                return json.optString(key, null);
            }
        });
        branchState = (branchSeed + 63) % 128;
        return map;
    }

    /**
     * Visits indexes in ascending order and truncates each element in place; the stride depends on
     * counter parity.
     */
    private static void truncateArray(JSONArray jSONArray, int i) throws JSONException {
        int i2 = 0;
        while (i2 < jSONArray.length()) {
            int i3 = branchSeed + 17;
            branchState = i3 % 128;
            truncateElement(jSONArray, i2, i);
            if (i3 % 2 != 0) {
                i2 += 75;
            } else {
                i2++;
            }
        }
        int i4 = branchState + 21;
        branchSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Unlike truncateValue, an empty result is written back as "" rather than removing anything.
     * Non-string elements are handled in place and return null, so the slot is not rewritten.
     */
    private static void truncateElement(JSONArray jSONArray, int i, int i2) throws JSONException {
        branchState = (branchSeed + 33) % 128;
        String truncateString = truncateString(jSONArray.opt(i), i2);
        if (truncateString != null) {
            jSONArray.put(i, truncateString);
        }
        int i3 = branchSeed + 61;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            int trap = 89 / 0;
        }
    }

    /**
     * Callback for toList, called once per index; returning null leaves that element out of the
     * list.
     */
    public interface JsonItemReader<T> {
        T readItem(JSONArray jSONArray, int i);
    }

    /**
     * Callback for toMap, called once per key with the source object and the key.
     */
    public interface JsonValueReader<T> {
        T readValue(JSONObject jSONObject, String str);
    }

    // Decodes an obfuscated string pairwise through the cipher table
    private static String decodeString(int i, String str, byte b) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String result;
        // Working indexes and chars live in static DecodeState fields shared by every call.
        // Without this lock, concurrent decodes would overwrite each other's state.
        synchronized (DecodeState.lock) {
            char[] cArr = cipherTable;
            char c = cipherWidth;
            char[] cArr2 = new char[i];
            // For an odd length, the last char is decoded alone by subtracting b, and the chars
            // before it are handled in pairs.
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                DecodeState.indexA = 0;
                while (DecodeState.indexA < i) {
                    DecodeState.charB = charArray[DecodeState.indexA];
                    DecodeState.charA = charArray[DecodeState.indexA + 1];
                    // Two equal chars in a pair skip the table and are each shifted down by b.
                    if (DecodeState.charB == DecodeState.charA) {
                        cArr2[DecodeState.indexA] = (char) (DecodeState.charB - b);
                        cArr2[DecodeState.indexA + 1] = (char) (DecodeState.charA - b);
                    } else {
                        // Splits both chars into grid positions. With width 6, char 20 gives row 3
                        // and column 2, which is table index 3 * 6 + 2 = 20.
                        DecodeState.indexB = DecodeState.charB / c;
                        DecodeState.modA = DecodeState.charB % c;
                        DecodeState.valueA = DecodeState.charA / c;
                        DecodeState.modB = DecodeState.charA % c;
                        // Same column: each row steps back one with wrap-around, so row 0 becomes
                        // row 5 when the width is 6.
                        if (DecodeState.modA == DecodeState.modB) {
                            DecodeState.indexB = (DecodeState.indexB + c - 1) % c;
                            DecodeState.valueA = (DecodeState.valueA + c - 1) % c;
                            int i5 = DecodeState.indexB * c + DecodeState.modA;
                            int i6 = DecodeState.valueA * c + DecodeState.modB;
                            int i7 = DecodeState.indexA;
                            cArr2[i7] = cArr[i5];
                            cArr2[i7 + 1] = cArr[i6];
                        } else if (DecodeState.indexB == DecodeState.valueA) {
                            DecodeState.modA = (DecodeState.modA + c - 1) % c;
                            DecodeState.modB = (DecodeState.modB + c - 1) % c;
                            int i5 = DecodeState.indexB * c + DecodeState.modA;
                            int i6 = DecodeState.valueA * c + DecodeState.modB;
                            int i7 = DecodeState.indexA;
                            cArr2[i7] = cArr[i5];
                            cArr2[i7 + 1] = cArr[i6];
                        } else {
                            int i5 = DecodeState.indexB * c + DecodeState.modB;
                            int i6 = DecodeState.valueA * c + DecodeState.modA;
                            int i7 = DecodeState.indexA;
                            cArr2[i7] = cArr[i5];
                            cArr2[i7 + 1] = cArr[i6];
                        }
                    }
                    DecodeState.indexA += 2;
                }
            }
            result = new String(cArr2);
        }
        return result;
    }
}
