/*
 * Represents a field-access expression: a target expression plus a field name. compute evaluates
 * the target and then reads the named member. A Scope value is read through its properties; any
 * other object is read by reflection on its runtime class. The result is wrapped in an
 * ObjectWrapper. equals and hashCode compare target and name, treating null parts as equal only to
 * null. toString joins the target's text, a decoded separator and the field name. The static
 * counters are shared by all instances and updated as a side effect of these methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class FieldAccessNode extends BaseExpression {
    /**
     * Must be non-null for toString and compute; equals and hashCode also accept null.
     */
    private BaseExpression target;
    private String fieldName;
    // Control-flow obfuscation counters.
    private static int flowSeed = 1;
    /**
     * The modulo-128 updates keep both counters within 0 to 127.
     */
    private static int flowIndex = 0;
    /**
     * These four 16-bit key words feed decode: key2 and key3 go into the first half of each round,
     * key0 and key1 into the second.
     */
    private static char key3 = 10812;
    private static char key2 = 37054;
    private static char key0 = 21690;
    private static char key1 = 7355;

    public FieldAccessNode(BaseExpression baseExpression, String str, Token token) {
        super(token);
        this.target = baseExpression;
        this.fieldName = str;
    }

    // Decodes an obfuscated string constant with a 16-round TEA-style block decryption.
    private static String decode(String str, int length) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // StringTable.index is a static cursor, so holding the shared lock keeps concurrent
        // decodes from moving each other's read position.
        synchronized (StringTable.lock) {
            char[] result = new char[charArray.length];
            StringTable.index = 0;
            char[] block = new char[2];
            // Input is consumed two chars at a time, so it needs an even length; only the first
            // length chars of the result are returned.
            while (StringTable.index < charArray.length) {
                block[0] = charArray[StringTable.index];
                block[1] = charArray[StringTable.index + 1];
                int sum = 58224;
                // Each round updates block[1] from block[0], then block[0] from the new block[1],
                // and lowers sum by 40503; the char casts wrap all arithmetic to 16 bits.
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - ((left + sum) ^ ((left << 4) + key2) ^ ((left >>> 5) + key3)));
                    block[1] = newRight;
                    int mix = (newRight + sum) ^ ((newRight << 4) + key0);
                    block[0] = (char) (left - (((newRight >>> 5) + key1) ^ mix));
                    sum -= 40503;
                }
                result[StringTable.index] = block[0];
                result[StringTable.index + 1] = block[1];
                StringTable.index += 2;
            }
            // length can be shorter than the decoded buffer; toString asks for one char out of a
            // two-char block.
            return new String(result, 0, length);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a subclass or any other node type is never equal.
        if (obj != null && FieldAccessNode.class == obj.getClass()) {
            FieldAccessNode fieldAccessNode = (FieldAccessNode) obj;
            // Names are compared only after the targets are found equal, whether both are null or
            // target.equals agrees.
            if (this.target != null) {
                if (!this.target.equals(fieldAccessNode.target)) {
                    flowSeed = (flowIndex + 121) % 128;
                    return false;
                }
            } else if (fieldAccessNode.target != null) {
                return false;
            }
            String str = this.fieldName;
            if (str != null) {
                flowIndex = (flowSeed + 47) % 128;
                return str.equals(fieldAccessNode.fieldName);
            }
            if (fieldAccessNode.fieldName == null) {
                flowSeed = (flowIndex + 93) % 128;
                return true;
            }
            int i = flowSeed + 1;
            flowIndex = i % 128;
            if (i % 2 != 0) {
                int unused = 90 / 0;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = flowIndex + 21;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Object[] objArr = null;
            objArr.hashCode();
        }
        // The hash is 31 times the target hash plus the name hash, with null parts counted as 0,
        // matching equals; target hash 2 and name hash 5 give 67.
        int hashCode = (this.target != null ? this.target.hashCode() : 0) * 31;
        int nameHash = 0;
        String str = this.fieldName;
        if (str != null) {
            int i2 = flowIndex + 11;
            flowSeed = i2 % 128;
            if (i2 % 2 == 0) {
                str.hashCode();
                throw null;
            }
            nameHash = str.hashCode();
        }
        return hashCode + nameHash;
    }

    @Override
    public final String toString() {
        String baseExpression = this.target.toString();
        // The scroll-bar fade duration shifted right by 16 is 0 for any duration below 65536 ms,
        // so decode receives length 1 and yields a single separator char.
        String text = new StringBuilder().append(baseExpression).append(decode("\u6915\uff16", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1).intern()).append(this.fieldName).toString();
        int i = flowSeed + 95;
        flowIndex = i % 128;
        if (i % 2 != 0) {
            int unused = 21 / 0;
        }
        return text;
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        flowIndex = (flowSeed + 59) % 128;
        // The target is evaluated first, and its unwrapped value decides how the field is read.
        Object value = this.target.evaluate(context, scope).getValue();
        // Scope values are read by name through getProperty instead of by reflection.
        if (value instanceof Scope) {
            return new ObjectWrapper(((Scope) value).getProperty(this.fieldName));
        }
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones. setAccessible is never called, so a private field throws
            // IllegalAccessException. That exception, a missing field, or a null value (whose
            // getClass throws) all end in the catch and yield a wrapper holding null.
            ObjectWrapper objectWrapper = new ObjectWrapper(value.getClass().getDeclaredField(this.fieldName).get(value));
            flowSeed = (flowIndex + 65) % 128;
            return objectWrapper;
        } catch (Exception e) {
            return new ObjectWrapper(null);
        }
    }
}
