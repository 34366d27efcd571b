/*
 * Registers the Moloco network with the bridge layer by supplying a name and an id, which decode
 * rebuilds from the shared table, an adapter factory and the Moloco SDK class. The public methods
 * update the counter pair counter and tempIndex modulo 128, and in getId the parity of that sum
 * picks the base offset handed to decode. createAdapter calls getId, so the adapter receives the
 * same id that getId returns. decode serializes on DecodeState3.lock because its length and loop
 * index are stored in that class's static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoNetwork extends AdNetworkAdapterBase {
    private static char[] table = {};
    /**
     * Subtracted from every table entry that decode reads.
     */
    private static int key = 156;
    private static int counter;
    /**
     * Checked first by decode: while it is true the byte codes are used and the other two branches
     * are not reached.
     */
    private static boolean useFirstTable = true;
    private static boolean useSecondTable = true;
    private static int tempIndex = 1;

    // Maps each code, read back to front, through the table and subtracts the key.
    private static String decode(int base, int[] codes, String chars, String bytes) {
        try {
            byte[] byteCodes = (bytes != null) ? bytes.getBytes("") : null;
            char[] charCodes = (chars != null) ? chars.toCharArray() : null;
            String result;
            // Both fields of DecodeState3 are shared statics, so without this lock two concurrent
            // decodes would corrupt each other's loop position.
            synchronized (DecodeState3.lock) {
                final char[] pool = table;
                int shift = key;
                if (useFirstTable) {
                    char[] out = new char[DecodeState3.index = byteCodes.length];
                    for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                        int pos = DecodeState3.key;
                        // Codes are taken back to front, so for codes c0 and c1 the output is
                        // table[base + c1] - key followed by table[base + c0] - key.
                        out[pos] = (char) (pool[base + byteCodes[DecodeState3.index - 1 - DecodeState3.key]] - shift);
                    }
                    return new String(out);
                }
                if (useSecondTable) {
                    char[] out = new char[DecodeState3.index = charCodes.length];
                    for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                        int pos = DecodeState3.key;
                        // In the char and int branches base is subtracted from the code rather
                        // than added.
                        out[pos] = (char) (pool[charCodes[DecodeState3.index - 1 - DecodeState3.key] - base] - shift);
                    }
                    return new String(out);
                }
                char[] out = new char[DecodeState3.index = codes.length];
                for (DecodeState3.key = 0; DecodeState3.key < DecodeState3.index; ++DecodeState3.key) {
                    int pos = DecodeState3.key;
                    out[pos] = (char) (pool[codes[DecodeState3.index - 1 - DecodeState3.key] - base] - shift);
                }
                result = new String(out);
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow passes a checked exception from getBytes out of decode without a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getName() {
        counter = (tempIndex + 105) % 128;
        float complexToFloat = TypedValue.complexToFloat(0);
        // The sign of complexToFloat(0) yields 1, 0 or -1, so the base passed to decode is 126,
        // 127 or 128.
        String result = decode(127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), null, null, "").intern();
        int i = counter + 115;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final String getId() {
        int i = counter + 85;
        tempIndex = i % 128;
        return decode(i % 2 == 0 ? 57 >> TextUtils.indexOf("", "", 0, 0) : TextUtils.indexOf("", "", 0, 0) + 127,
                null, null, "").intern();
    }

    @Override
    public final BridgeBase createAdapter() {
        // getId runs first, so its counter updates happen before tempIndex is reassigned here.
        MolocoAdapter adapter = new MolocoAdapter(getId());
        int i = counter + 105;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return adapter;
    }

    @Override
    public final Class getSdkClass() {
        int i = counter + 53;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return Moloco.class;
    }

    /**
     * The cast to T is erased, so the original throwable propagates unchanged, and the
     * RuntimeException return type only makes throw rethrow(...) compile.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
