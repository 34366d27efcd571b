/*
 * An expression that evaluates to a fresh wrapper holding null with no marks, so a SequenceAction
 * keeps going past it. The static block sets the key before building the shared instance that
 * getInstance hands out, and toString derives its text with decodeText.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

/**
 * An expression node which always evaluates to an empty value.
 **/
public final class EmptyNode extends BaseExpression {
    private static long seed;
    private static int sequence = 1;
    private static EmptyNode instance;
    private static int index;

    static {
        // This must run before any decoding, since decodeText XORs every char with this seed.
        initKey();
        instance = new EmptyNode();
        int i = sequence + 111;
        index = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public EmptyNode() {
        super(Token.create("", -1));
    }

    public static synchronized EmptyNode getInstance() {
        int i = sequence + 71;
        index = i % 128;
        if (i % 2 == 0) {
            return instance;
        }
        throw null;
    }

    @Override
    public final String toString() {
        index = (sequence + 47) % 128;
        String string = decodeText("\u296e\u0a52\u6f22\u4019", TextUtils.indexOf("", "", 0, 0) + 8999).intern();
        sequence = (index + 59) % 128;
        return string;
    }

    static void initKey() {
        seed = -2965884014809306880L;
    }

    // Decodes an obfuscated string literal.
    private static String decodeText(String str, int key) {
        char[] encoded = str != null ? str.toCharArray() : null;
        // Each output char is the input char XORed with key times its index and with seed. The
        // index lives in SharedState, so the lock keeps concurrent decoders from sharing it. A
        // null str throws when its length is read.
        synchronized (SharedState.lock) {
            SharedState.seed = key;
            char[] result = new char[encoded.length];
            SharedState.sequence = 0;

            while (SharedState.sequence < encoded.length) {
                result[SharedState.sequence] = (char) ((encoded[SharedState.sequence] ^ SharedState.seed * SharedState.sequence) ^ seed);
                SharedState.sequence++;
            }

            return new String(result);
        }
    }

    // Evaluate this statement with the given context.
    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        ObjectWrapper objectWrapper = new ObjectWrapper(null);
        int i = sequence + 49;
        index = i % 128;
        if (i % 2 != 0) {
            int i1 = 4 / 0;
        }
        return objectWrapper;
    }
}
