/*
 * Represents an object-literal expression that maps property names to value expressions. The
 * constructor copies the given map and passes each key through StringPool, so equal names share
 * one String. compute evaluates every value in the given scope and stores the results in a new
 * JSONObject. A JSONException is logged through ErrorLogger with the node's label, and the
 * remaining keys are still processed. toString renders the keys and value expressions between
 * decoded delimiters. equals and hashCode delegate to the field map.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectNode extends BaseExpression {
    /**
     * HashMap keeps no insertion order, so toString and compute visit keys in hash order, not
     * source order.
     */
    private Map<String, BaseExpression> fields;
    // Control-flow obfuscation counters.
    private static int flowSeed = 1;
    private static int flowIndex = 0;
    /**
     * decode adds dataOffset to its start argument, lengthOffset to its length argument, and
     * charOffset to its first-char argument; callers pass large constants that cancel these
     * offsets.
     */
    private static int dataOffset = -774926090;
    private static int lengthOffset = 95;
    private static int charOffset = 1022437268;
    /**
     * decode reads these values backwards; encodedShorts is read instead only when this array is
     * null.
     */
    private static byte[] encodedBytes = {-70, 46, -29, 124, 126, -34, 73, 37, -14, -17, 124, 61, 44, -20, 120, -24, 115, -126, -27, 70, 33, 118, -16, 115, -96, -94, -93, -99, -94, -91, -95, -27, -119, -94};
    private static short[] encodedShorts;

    public ObjectNode(Map<String, BaseExpression> map, Token token) {
        super(token);
        // The node owns a fresh map, so later changes to the caller's map do not reach it;
        // canonical keys stay distinct because equal strings were already a single key.
        this.fields = new HashMap<>();
        for (String canonicalize : map.keySet()) {
            this.fields.put(StringPool.canonicalize(canonicalize), map.get(canonicalize));
        }
    }

    // Decodes an obfuscated string constant where each char is chained to the previous one.
    private static String decode(int firstChar, int start, byte key, short delta, int lengthDelta) {
        // The cursor, key and previous char live in static ChainCipherState fields, so the lock
        // keeps concurrent decodes apart.
        synchronized (ChainCipherState.lock) {
            StringBuilder stringBuilder = new StringBuilder();
            // A computed length of -1 means the length is stored in the data at the start
            // position; extended then moves every read one element further.
            int length = lengthOffset + lengthDelta;
            int extended = 0;
            if (length == -1) {
                extended = 1;
            }
            if (extended != 0) {
                if (encodedBytes != null) {
                    length = (byte) (encodedBytes[dataOffset + start] + lengthOffset);
                } else {
                    length = (short) (encodedShorts[dataOffset + start] + lengthOffset);
                }
            }
            // The first char is firstChar plus charOffset. Each later char is the previous char
            // plus the next data value, after adding delta and XORing with key.
            if (length > 0) {
                // Reading runs from start+length-2 down to start, offset by dataOffset. For length
                // 3 with no stored length, it reads start+1 and then start: two values for the two
                // chars after the first.
                ChainCipherState.index = start + length - 2 + dataOffset + extended;
                ChainCipherState.key = key;
                ChainCipherState.current = (char) (firstChar + charOffset);
                stringBuilder.append(ChainCipherState.current);
                ChainCipherState.previous = ChainCipherState.current;
                ChainCipherState.count = 1;
                while (ChainCipherState.count < length) {
                    if (encodedBytes != null) {
                        byte code = encodedBytes[ChainCipherState.index--];
                        ChainCipherState.current = (char) (ChainCipherState.previous + (((byte) (code + delta)) ^ ChainCipherState.key));
                    } else {
                        short code = encodedShorts[ChainCipherState.index--];
                        ChainCipherState.current = (char) (ChainCipherState.previous + (((short) (code + delta)) ^ ChainCipherState.key));
                    }
                    stringBuilder.append(ChainCipherState.current);
                    ChainCipherState.previous = ChainCipherState.current;
                    ChainCipherState.count++;
                }
            }
            String result = stringBuilder.toString();
            return result;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        int i = (flowIndex + 7) % 128;
        flowSeed = i;
        if (this == obj) {
            i += 107;
            flowIndex = i % 128;
            return true;
        }
        if (obj != null) {
            if (ObjectNode.class == obj.getClass()) {
                ObjectNode objectNode = (ObjectNode) obj;
                // Map.equals makes two literals equal when they hold the same keys mapped to equal
                // expressions, whatever the key order.
                if (this.fields != null) {
                    return this.fields.equals(objectNode.fields);
                }
                if (objectNode.fields == null) {
                    int i2 = flowIndex + 51;
                    flowSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        z = false;
                    }
                    return z;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowIndex;
        flowSeed = (i + 93) % 128;
        // A null map hashes to 0; otherwise the map's own hash is returned, which is consistent
        // with Map.equals.
        if (this.fields != null) {
            i += 5;
            flowSeed = i % 128;
            return this.fields.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each decode call mixes constants with platform calls on empty or zero input; the
        // constants offset them into the start, length and first-char values described above.
        stringBuilder.append(decode(TextUtils.indexOf("", "", 0) - 1022437145, 774926114 - TextUtils.indexOf("", '0', 0, 0), (byte) (Color.alpha(0) + 122), (short) (22 - Color.red(0)), -96 - Gravity.getAbsoluteGravity(0, 0)).intern());
        boolean z = true;
        // z is true only for the first entry, so the separator is written between entries and
        // never before the first.
        for (String str : this.fields.keySet()) {
            if (!z) {
                stringBuilder.append(decode(-1022437224 - TextUtils.getCapsMode("", 0, 0), 774926116 - Color.green(0), (byte) (7 - Long.signum(android.os.Process.getElapsedCpuTime())), (short) (TextUtils.getTrimmedLength("") + 85), -97 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))).intern());
            }
            // Each entry is written as a decoded prefix, the key, a decoded separator, and then
            // the value expression's own toString.
            stringBuilder.append(decode(-1022437234 - (android.os.Process.getThreadPriority(0) + 20 >> 6), KeyEvent.normalizeMetaState(0) + 774926118, (byte) (-24 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), (short) (ImageFormat.getBitsPerPixel(0) + 50), TextUtils.indexOf("", "", 0, 0) - 96).intern()).append(str).append(decode(TextUtils.indexOf("", "") - 1022437234, KeyEvent.keyCodeFromString("") + 774926119, (byte) (-70 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), (short) ((android.os.Process.myTid() >> 22) - 69), -96 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern()).append(this.fields.get(str));
            flowSeed = (flowIndex + 33) % 128;
            z = false;
        }
        stringBuilder.append(decode(Color.blue(0) - 1022437143, 774926171 - AndroidCharacter.getMirror('0'), (byte) (-39 - View.getDefaultSize(0, 0)), (short) (64 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), -96 - TextUtils.getCapsMode("", 0, 0)).intern());
        String text = stringBuilder.toString();
        int i = flowIndex + 87;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            return text;
        }
        Object obj = null;
        obj.hashCode();
        return text;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        JSONObject jSONObject = new JSONObject();
        Iterator<String> it = this.fields.keySet().iterator();
        flowSeed = (flowIndex + 15) % 128;
        while (it.hasNext()) {
            flowSeed = (flowIndex + 39) % 128;
            String str = it.next();
            // Values are evaluated in map iteration order. An exception thrown by a value
            // expression propagates out of compute, and no object is returned.
            ObjectWrapper evaluate = this.fields.get(str).evaluate(context, scope);
            try {
                // The Android JSONObject.put removes the key when the value is null, and throws
                // JSONException for values such as non-finite doubles. In that case the key is
                // left out and only logged.
                jSONObject.put(str, evaluate.getValue());
            } catch (JSONException e) {
                ErrorLogger.logError(scope.getLogTag(), decode(-1022437199 - (android.os.Process.myTid() >> 22), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 774926090, (byte) (64 - (ViewConfiguration.getEdgeSlop() >> 16)), (short) (ExpandableListView.getPackedPositionGroup(0L) - 51), -97 - TextUtils.indexOf("", '0', 0)).intern() + getLabel(), e);
            }
        }
        return new ObjectWrapper(jSONObject);
    }
}
