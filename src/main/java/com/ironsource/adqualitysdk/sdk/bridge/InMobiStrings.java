/*
 * Supplies InMobiSdk.class, two interned name strings and an InMobiHandler to AdNetworkAdapterBase
 * callers. Both name getters compute a shift from system calls and pass it to decode. decode picks
 * one of three loops using the static useBytes and useChars flags. Each loop walks its input from
 * last element to first and maps each value through charTable. The loop counters live in
 * DecodeState3 and are touched only under its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiStrings extends AdNetworkAdapterBase {
    // Control-flow counters; they only pick between branches.
    private static int flowState = 1;
    /**
     * Subtracted from every charTable lookup in decode.
     */
    private static int charOffset = 110;
    /**
     * useBytes is tested before useChars, so while it is true the char and int inputs are never
     * read.
     */
    private static boolean useBytes = true;
    private static int flowSeed = 0;
    private static boolean useChars = true;
    private static char[] charTable = {};

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final Class getSdkClass() {
        int i = flowSeed + 85;
        flowState = i % 128;
        Class cls = InMobiSdk.class;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return cls;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getClassName() {
        int i = flowSeed + 53;
        flowState = i % 128;
        // Color.green returns bits 8 to 15 of the packed color, which are 0 for both 0 and 1. The
        // shift is therefore 33 >> 0 = 33 on even i, and 127 - 0 = 127 otherwise.
        int green = i % 2 == 0 ? 33 >> Color.green(1) : 127 - Color.green(0);
        String intern = decode(green, null, null, "").intern();
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final String getAlternateClassName() {
        flowSeed = (flowState + 21) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        // This is the signum of the maximum volume, so the shift passed below is 125, 126 or 127.
        int sign = maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1;
        String intern = decode(sign + 126, null, null, "").intern();
        int i = flowSeed + 123;
        flowState = i % 128;
        if (i % 2 == 0) {
            int trap = 39 / 0;
        }
        return intern;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.AdNetworkAdapterBase
    public final BridgeBase createHandler() {
        // Because this calls getAlternateClassName, creating a handler also moves both flow
        // counters.
        InMobiHandler inMobiHandler = new InMobiHandler(getAlternateClassName());
        flowState = (flowSeed + 29) % 128;
        return inMobiHandler;
    }

    // Maps each code, read from the end, through the char table and subtracts the offset.
    private static String decode(int shift, int[] codes, String str, String str2) {
        try {
            byte[] bytes = (byte[]) (str2 != null ? str2.getBytes("") : str2);
            char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
            synchronized (DecodeState3.lock) {
                char[] table = charTable;
                int offset = charOffset;
                if (useBytes) {
                    // The output length equals the input length. The assignment inside the
                    // allocation stores that length in DecodeState3 for the loop bound.
                    char[] decoded = new char[DecodeState3.length = bytes.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int index = DecodeState3.index;
                        // Output position index reads input position length-1-index, so the text
                        // comes out reversed. For example, with length 3, index 0 reads input[2].
                        // This path adds shift to the table index, while the other two paths
                        // subtract it.
                        decoded[index] = (char) (table[bytes[(DecodeState3.length - 1) - index] + shift] - offset);
                        DecodeState3.index = index + 1;
                    }
                    return new String(decoded);
                }
                if (useChars) {
                    char[] decoded = new char[DecodeState3.length = charArray.length];
                    DecodeState3.index = 0;
                    while (DecodeState3.index < DecodeState3.length) {
                        int index = DecodeState3.index;
                        decoded[index] = (char) (table[charArray[(DecodeState3.length - 1) - index] - shift] - offset);
                        DecodeState3.index = index + 1;
                    }
                    return new String(decoded);
                }
                // The int codes are used only when both flags are false.
                char[] decoded = new char[DecodeState3.length = codes.length];
                DecodeState3.index = 0;
                while (DecodeState3.index < DecodeState3.length) {
                    int index = DecodeState3.index;
                    decoded[index] = (char) (table[codes[(DecodeState3.length - 1) - index] - shift] - offset);
                    DecodeState3.index = index + 1;
                }
                return new String(decoded);
            }
        } catch (Throwable th) {
            // Any Throwable, including a checked one from getBytes, leaves decode unchanged and
            // without a throws clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
