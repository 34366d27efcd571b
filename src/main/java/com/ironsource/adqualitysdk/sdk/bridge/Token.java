/*
 * Pairs a name with an index and renders them as the name, then a decoded separator, then the
 * index. Tokens come only from the static create factory, which checks the session held by
 * SessionHolder2 and returns null when that session is not enabled. create, toString and getIndex
 * step two static counters shared across the class.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class Token {
    private int index;
    private String name;

    /**
     * Private, so create is the only place a Token is built.
     */
    private Token(String name, int index) {
        this.name = name;
        this.index = index;
    }

    // TEA-style block decryption of an encoded string.
    private static String decodeString(String encoded, int length) {
        // The input must be non-null and of even length, and the lock guards the loop index in
        // SharedCounter that other decoders also use.
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        synchronized (SharedCounter.sharedLock) {
            char[] decoded = new char[encodedChars.length];
            SharedCounter.sharedCount = 0;
            char[] block = new char[2];
            while (SharedCounter.sharedCount < encodedChars.length) {
                block[0] = encodedChars[SharedCounter.sharedCount];
                block[1] = encodedChars[SharedCounter.sharedCount + 1];
                int sum = 58224;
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
            return new String(decoded, 0, length);
        }
    }

    /**
     * Returns null whenever SessionHolder2.getSession().isEnabled() is false, so callers must
     * check the result before use. The second counter update runs only on that null path.
     */
    public static Token create(String name, int index) {
        opIndex = (counter + 103) % 128;
        if (SessionHolder2.getSession().isEnabled()) {
            return new Token(name, index);
        }
        counter = (opIndex + 83) % 128;
        return null;
    }

    private static int counter;
    private static char key1 = '\ue226';
    private static char key2 = '\u9781';
    private static char key0 = '\u2014';
    private static char key3 = '\u8f20';
    private static int opIndex = 1;

    @Override
    public final String toString() {
        // The separator is decoded and interned on every call rather than stored.
        String text = new StringBuilder().append(this.name).append(decodeString("", -TextUtils.indexOf("", '0', 0)).intern()).append(this.index).toString();
        counter = (opIndex + 49) % 128;
        return text;
    }

    public final int getIndex() {
        int next = counter + 53;
        opIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.index;
    }

}
