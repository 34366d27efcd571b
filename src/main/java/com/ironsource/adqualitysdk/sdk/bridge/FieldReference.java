/*
 * Implements an expression node that names a field. compute first asks the context to resolve the
 * name. If that throws, it looks for a field of that name in the scope. If neither works, it logs
 * the failure and yields a wrapper holding null. equals, hashCode and toString all depend on the
 * stored name, and the static counters are rewritten modulo 128 on most calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

public final class FieldReference extends BaseExpression {
    private static int hashState;
    private static int sequence = 1;
    private static char[] table = {};
    private static long seed = -4276317142063434982L;
    /**
     * equals and hashCode both read name, so a reference used as a map or set key depends on it
     * not changing afterwards.
     */
    private String name;

    public FieldReference(String name, Token token) {
        super(token);
        this.name = StringPool.canonicalize(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            sequence = (hashState + 13) % 128;
            return true;
        }
        if (obj != null) {
            hashState = (sequence + 95) % 128;
            if (FieldReference.class == obj.getClass()) {
                FieldReference fieldReference = (FieldReference) obj;
                return name.equals(fieldReference.name);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        if (name != null) {
            int i = hashState + 119;
            sequence = i % 128;
            if (i % 2 == 0) {
                name.hashCode();
                throw null;
            }
            int hash = name.hashCode();
            int next = sequence + 113;
            hashState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return hash;
        }
        // A null name hashes to 0.
        return 0;
    }

    @Override
    public final String toString() {
        sequence = (hashState + 17) % 128;
        String name = getName();
        int i = sequence + 99;
        hashState = i % 128;
        if (i % 2 != 0) {
            int x = 85 / 0;
        }
        return name;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        ObjectWrapper objectWrapper;
        try {
            objectWrapper = new ObjectWrapper(context.resolve(getName()));
        } catch (Exception e) {
            // Fall back to a field known to the scope before reporting the failure.
            FieldInfo findField = scope.findField(getName());
            if (findField != null) {
                return new ObjectWrapper(findField);
            }
            // The log message joins a decoded prefix, the field name through toString, and
            // getLabel.
            ErrorLogger.log(scope.getLogTag(), decodeChars((char) (-1 - MotionEvent.axisFromString("")), TextUtils.getCapsMode("", 0, 0), Color.green(0) + 28).intern() + this + getLabel(), e);
            // Returning a null wrapper instead of rethrowing lets evaluation of the surrounding
            // expression continue.
            return new ObjectWrapper(null);
        }
        hashState = (sequence + 117) % 128;
        return objectWrapper;
    }

    public final String getName() {
        int i = hashState + 57;
        sequence = i % 128;
        if (i % 2 != 0) {
            return name;
        }
        throw null;
    }

    // Decodes an obfuscated string from the static table.
    private static String decodeChars(char key, int offset, int length) {
        synchronized (SyncLock.lock) {
            char[] data = new char[length];
            SyncLock.counter = 0;
            while (true) {
                int index = SyncLock.counter;
                if (index >= length) {
                    return new String(data);
                }
                data[index] = (char) (int) (table[offset + index] ^ index * seed ^ key);
                SyncLock.counter++;
            }
        }
    }
}
