/*
 * Supplies an ad network's name, id, bridge and SDK class for AdNetworkAdapterBase. Both strings
 * are decoded by decryptSegments from a slice of the static cipherChars array. The slice may pass
 * through a bit-driven running difference, a left rotation, a reversal and a constant subtraction,
 * in that order. counter and seed are static modulo-128 values, and in getAdapterId the parity of
 * counter + 71 decides whether the slice is reversed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class InneractiveAdapterInfo
        extends AdNetworkAdapterBase
{
    private static int counter;
    private static int seed;
    /**
     * Encoded source text; decryptSegments copies the range given by its array argument out of it.
     */
    private static char[] cipherChars;
    
    static
    {
        InneractiveAdapterInfo.seed = 1;
        InneractiveAdapterInfo.cipherChars = new char[] {};
    }
    
    @Override
    public String getAdapterName() {
        InneractiveAdapterInfo.seed = (InneractiveAdapterInfo.counter + 39) % 128;
        final String s = decryptSegments("", new int[] {}, false).intern();
        final int n = InneractiveAdapterInfo.counter + 117;
        InneractiveAdapterInfo.seed = n % 128;
        if (n % 2 == 0) {
            throw null;
        }
        return s;
    }
    
    @Override
    public String getAdapterId() {
        final int n = InneractiveAdapterInfo.counter + 71;
        InneractiveAdapterInfo.seed = n % 128;
        // An odd counter + 71 keeps the slice's order, and an even one passes true, so the slice
        // is reversed.
        return ((n % 2 != 0) ? decryptSegments("", new int[] {}, false) : decryptSegments("", new int[] {}, true)).intern();
    }
    
    @Override
    public BridgeBase createConfig() {
        final InneractiveBridge inneractiveBridge = new InneractiveBridge(this.getAdapterId());
        // Reads seed after getAdapterId has rewritten it.
        final int i = InneractiveAdapterInfo.seed;
        InneractiveAdapterInfo.counter = (i + 83) % 128;
        final int n = i + 83;
        if (n % 2 != 0) {
            final int n2 = 62 / 0;
        }
        return inneractiveBridge;
    }
    
    @Override
    public Class getSdkClass() {
        InneractiveAdapterInfo.seed = (InneractiveAdapterInfo.counter + 117) % 128;
        if ((InneractiveAdapterInfo.counter + 117) % 2 == 0) {
            throw null;
        }
        return InneractiveAdManager.class;
    }
    
    // array holds offset, length, subtrahend and rotation; s supplies per-char bits.
    private static String decryptSegments(final String s, final int[] array, final boolean ascending) {
        try {
            byte[] bytes = null;
            // When s is null, no bit string is applied, and the copied chars go straight to
            // rotation.
            if (s != null) {
                bytes = s.getBytes("");
            }
            final String result;
            synchronized (ArrayDecodeState.lock) {
                // array[0] is the start offset in cipherChars and array[1] the length; array[2] is
                // subtracted from every char when positive, and array[3] is a left-rotation
                // amount.
                final int n = array[0];
                final int n3 = array[1];
                final int n4 = array[2];
                final int n5 = array[3];
                char[] chars = new char[n3];
                System.arraycopy(InneractiveAdapterInfo.cipherChars, n, chars, 0, n3);
                if (bytes != null) {
                    final char[] array2 = new char[n3];
                    ArrayDecodeState.index = 0;
                    char c = '\0';
                    // Each output char is twice the source char, plus that position's bit, minus
                    // the previous output; for example, a previous output of 5, char 10 and bit 1
                    // give 20 + 1 - 5 = 16. bytes must be at least n3 long.
                    while (ArrayDecodeState.index < n3) {
                        if (bytes[ArrayDecodeState.index] == 1) {
                            array2[ArrayDecodeState.index] = (char)((chars[ArrayDecodeState.index] << 1) + 1 - c);
                        }
                        else {
                            array2[ArrayDecodeState.index] = (char)((chars[ArrayDecodeState.index] << 1) - c);
                        }
                        c = array2[ArrayDecodeState.index];
                        ++ArrayDecodeState.index;
                    }
                    chars = array2;
                }
                // Rotates left by n5, so "abcde" with n5 = 2 becomes "cdeab"; n5 must not exceed
                // the length.
                if (n5 > 0) {
                    final char[] array3 = new char[n3];
                    System.arraycopy(chars, 0, array3, 0, n3);
                    System.arraycopy(array3, 0, chars, n3 - n5, n5);
                    System.arraycopy(array3, n5, chars, 0, n3 - n5);
                }
                // Reverses the chars, so position i takes the char from n3 - i - 1.
                if (ascending) {
                    final char[] array4 = new char[n3];
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < n3; ++ArrayDecodeState.index) {
                        array4[ArrayDecodeState.index] = chars[n3 - ArrayDecodeState.index - 1];
                    }
                    chars = array4;
                }
                if (n4 > 0) {
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < n3; ++ArrayDecodeState.index) {
                        // Reads array[2] directly, the same value as n4.
                        chars[ArrayDecodeState.index] -= array[2];
                    }
                }
                result = new String(chars);
            }
            return result;
        }
        catch (Throwable throwable) {
            // Any Throwable, including the checked exception getBytes can throw for an unknown
            // charset, is rethrown unchanged through sneakyThrow, so the method needs no throws
            // clause.
            throw sneakyThrow(throwable);
        }
    }

	/**
	 * The unchecked cast lets a checked Throwable leave as the inferred unchecked T without being
	 * wrapped; the RuntimeException return type only lets callers write throw sneakyThrow(t).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T)throwable;
	}
}
