/*
 * Reads a debug flag, a secure flag and an endpoint string from a JSON object, looking each up
 * under a key built by the private decoder. Getters return the three values and also step two
 * shared static counters. The decoder takes its input elements from last to first, maps each
 * through a static char table and subtracts a fixed offset. Two static flags choose whether the
 * input is a byte array, a char array or an int array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class AuthConfig {
    private boolean debugEnabled;
    private boolean secure;
    private String endpoint;

    /**
     * optBoolean yields false for a missing or non-boolean key. The endpoint passes through
     * StringPool.canonicalize after optString.
     */
    public AuthConfig(JSONObject source) {
        debugEnabled = source.optBoolean(decodeString(View.combineMeasuredStates(0, 0) + 127, null, null,
                "").intern());
        secure = source.optBoolean(decodeString(127 - (ViewConfiguration.getPressedStateDuration() >> 16), null, null,
                "").intern());
        endpoint = StringPool.canonicalize(source.optString(decodeString(android.os.Process.getGidForName("") + 128, null, null,
                "").intern()));
    }

    public final String getEndpoint() {
        int current = opCounter;
        String value = endpoint;
        int next = current + 45;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    public final boolean isSecure() {
        int next = opCounter = (cursor + 115) % 128;
        boolean value = secure;
        cursor = (next + 79) % 128;
        return value;
    }

    public final boolean isDebugEnabled() {
        int next = cursor + 45;
        int state = next % 128;
        opCounter = state;
        if (next % 2 != 0) {
            throw null;
        }
        boolean value = debugEnabled;
        state += 125;
        cursor = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * useBytes is checked first, so while it is true the byte path always runs and useChars is
     * never consulted. The int-array path runs only when both flags are false.
     */
    private static boolean useChars = true;
    private static int cursor = 1;
    private static boolean useBytes = true;
    private static int opCounter;
    /**
     * Subtracted from every char looked up in the table, in all three paths.
     */
    private static int charOffset = 294;
    private static char[] table = {};

    // Reads the source back to front and maps each value through the lookup table.
    private static String decodeString(int keySize, int[] expectedDecodedValues, String originalData, String originalIntsAscii) {
        try {
            // String.getBytes with a charset name declares UnsupportedEncodingException, and the
            // catch below passes it on unchanged.
            byte[] bytesArray = originalIntsAscii != null ? originalIntsAscii.getBytes("") : null;
            char[] cArray = originalData != null ? originalData.toCharArray() : null;
            String decoded;
            // DecodeState3.index and DecodeState3.key hold the output length and the loop position
            // in static fields, so the lock keeps concurrent decodes from sharing them.
            synchronized (DecodeState3.lock) {
                char[] result = table;
                int key = charOffset;
                if (useBytes) {
                    char[] output = new char[DecodeState3.index = bytesArray.length];
                    DecodeState3.key = 0;
                    while (DecodeState3.key < DecodeState3.index) {
                        int position = DecodeState3.key;
                        // Output position i takes the source element at length minus 1 minus i,
                        // which reverses the order. With three bytes, position 0 reads byte 2 and
                        // position 2 reads byte 0. In this path keySize is added to the signed
                        // byte to form the table index.
                        output[position] = (char) (result[bytesArray[DecodeState3.index - 1 - position] + keySize] - key);
                        DecodeState3.key = position + 1;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[DecodeState3.index = cArray.length];
                    DecodeState3.key = 0;
                    while (DecodeState3.key < DecodeState3.index) {
                        int position = DecodeState3.key;
                        // Unlike the byte path, the char path and the int path subtract keySize
                        // from the source value before indexing the table.
                        output[position] = (char) (result[cArray[DecodeState3.index - 1 - position] - keySize] - key);
                        DecodeState3.key = position + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[DecodeState3.index = expectedDecodedValues.length];
                DecodeState3.key = 0;
                while (DecodeState3.key < DecodeState3.index) {
                    int position = DecodeState3.key;
                    output[position] = (char) (result[expectedDecodedValues[DecodeState3.index - 1 - position] - keySize] - key);
                    DecodeState3.key = position + 1;
                }
                decoded = new String(output);
            }
            return decoded;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
