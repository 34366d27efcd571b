/*
 * Supplies one ad network SDK's identity to the bridge layer. getSdkName and getPackageName
 * rebuild their strings from encodedChars through decodeChars, createAdapter wraps the package
 * name in a MobileAdsBridge, and getSdkClass returns MobileAds.class. Every public method reads
 * and rewrites the two static counters, so the branch a call takes depends on the calls made
 * before it. decodeChars keeps its cursor in ArrayDecodeState.position, which other classes also
 * use, so it holds ArrayDecodeState.lock while decoding.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.yandex.mobile.ads.common.MobileAds;

public final class MobileAdsStrings extends AdNetworkAdapterBase {
    // Counters driving the obfuscated control flow.
    private static int branchCounter;
    private static int branchToggle = 1;
    /**
     * Source table. decodeChars copies a window of params[1] chars from it, starting at params[0].
     */
    private static char[] encodedChars = {};

    // params holds start, length, shift and rotation; the pattern's bytes select odd or even deltas.
    private static String decodeChars(String pattern, int[] params, boolean reverse) {
        String result;
        try {
            byte[] bits = pattern != null ? pattern.getBytes("") : null;
            // ArrayDecodeState.position is a shared static cursor, so two decodes running at once
            // without this lock would advance each other's index.
            synchronized (ArrayDecodeState.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(encodedChars, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    ArrayDecodeState.position = 0;
                    char previous = 0;
                    // Each output char is twice the input char, plus the pattern bit, minus the
                    // previous output char. For chars {3,5} and bits {1,0}, the first is 7-0=7 and
                    // the second is 10-7=3.
                    while (ArrayDecodeState.position < length) {
                        if (bits[ArrayDecodeState.position] == 1) {
                            decoded[ArrayDecodeState.position] = (char) (((chars[ArrayDecodeState.position] << 1) + 1) - previous);
                        } else {
                            decoded[ArrayDecodeState.position] = (char) ((chars[ArrayDecodeState.position] << 1) - previous);
                        }
                        previous = decoded[ArrayDecodeState.position];
                        ArrayDecodeState.position++;
                    }
                    chars = decoded;
                }
                // The first rotation chars move to the end. For "abcde" with rotation 2,
                // copy[0..1] lands at 3..4 and copy[2..4] at 0..2, giving "cdeab".
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation, so swapping these two steps changes the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    ArrayDecodeState.position = 0;
                    while (ArrayDecodeState.position < length) {
                        reversed[ArrayDecodeState.position] = chars[(length - ArrayDecodeState.position) - 1];
                        ArrayDecodeState.position++;
                    }
                    chars = reversed;
                }
                // The shift is subtracted from every char as the last step and is read again from
                // params[2].
                if (shift > 0) {
                    ArrayDecodeState.position = 0;
                    while (ArrayDecodeState.position < length) {
                        chars[ArrayDecodeState.position] = (char) (chars[ArrayDecodeState.position] - params[2]);
                        ArrayDecodeState.position++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable th) {
            // Checked exceptions from getBytes pass through rethrowUnchecked unchanged, so the
            // method needs no throws clause.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final String getSdkName() {
        // The parity of the counter decides whether the decoded text is reversed. Taking the sum
        // modulo 128 keeps both counters in 0..127.
        int i = branchCounter + 123;
        branchToggle = i % 128;
        String intern = (i % 2 == 0 ? decodeChars("", new int[]{}, false) : decodeChars("", new int[]{}, true)).intern();
        int next = branchCounter + 59;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return intern;
    }

    @Override
    public final String getPackageName() {
        int i = branchToggle + 109;
        branchCounter = i % 128;
        // Both branches make the same call, so the parity here only advances the counter.
        return (i % 2 != 0 ? decodeChars("", new int[]{}, false) : decodeChars("", new int[]{}, false)).intern();
    }

    @Override
    public final BridgeBase createAdapter() {
        // getPackageName runs first and updates branchCounter before this method overwrites it.
        MobileAdsBridge mobileAdsBridge = new MobileAdsBridge(getPackageName());
        branchCounter = (branchToggle + 9) % 128;
        return mobileAdsBridge;
    }

    @Override
    public final Class getSdkClass() {
        int i = branchToggle + 73;
        int next = i % 128;
        branchCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        next += 109;
        branchToggle = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // A class literal links against the SDK, so that SDK must be present at run time when this
        // line runs.
        return MobileAds.class;
    }

    /**
     * The cast to the erased type T is unchecked, so the original throwable is thrown as it is.
     * The method never returns, and its RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
