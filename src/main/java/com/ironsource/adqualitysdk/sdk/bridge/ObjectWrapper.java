/*
 * Wraps one arbitrary value with three boolean flags and offers loose conversions. asBoolean
 * applies truthiness rules by runtime type, asNumber returns only Integer, Long or Double values,
 * and toString places String values between decoded text. markFlagged, invert and setEnabled
 * return the same instance, so calls can be chained. Most methods also step two static counters
 * shared by all instances.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class ObjectWrapper {
    private Object value;
    private boolean flagged;
    private boolean enabled;
    private boolean inverted;

    /**
     * The value is stored as given and may be null. All flags start false.
     */
    public ObjectWrapper(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        int next = opCounter + 101;
        counter = next % 128;
        boolean isString;
        if (next % 2 != 0) {
            isString = this.value instanceof String;
            int unused = 15 / 0;
        } else {
            isString = this.value instanceof String;
        }
        if (isString) {
            // A String value is placed between two decoded strings, and each of those strings is
            // interned.
            String quoted = (decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 1).intern()) + this.value + (decodeString("", -ImageFormat.getBitsPerPixel(0)).intern());
            counter = (opCounter + 69) % 128;
            return quoted;
        }
        // Any non-String value, including null, goes through string concatenation, so a null value
        // yields "null".
        return "" + this.value;
    }

    /**
     * Sets flagged to true and returns this. No method here clears the flag again.
     */
    public final ObjectWrapper markFlagged() {
        int current = counter;
        int next = current + 85;
        opCounter = next % 128;
        this.flagged = true;
        int after = current + 15;
        opCounter = after % 128;
        if (after % 2 == 0) {
            int unused = 53 / 0;
        }
        return this;
    }

    public final ObjectWrapper invert() {
        int current = opCounter;
        int next = current + 51;
        counter = next % 128;
        this.inverted = next % 2 == 0;
        current += 9;
        counter = current % 128;
        return this;
    }

    public final boolean isFlagged() {
        int next = opCounter + 103;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.flagged;
    }

    public final boolean isInverted() {
        int next = opCounter = (counter + 99) % 128;
        boolean result = this.inverted;
        counter = (next + 37) % 128;
        return result;
    }

    public final Object getValue() {
        int next = counter = (opCounter + 17) % 128;
        Object result = this.value;
        opCounter = (next + 63) % 128;
        return result;
    }

    public final boolean isEnabled() {
        int current = counter;
        boolean result = this.enabled;
        opCounter = (current + 73) % 128;
        return result;
    }

    /**
     * Stores the given value and returns this for chaining.
     */
    public final ObjectWrapper setEnabled(boolean enabled) {
        int next = counter + 7;
        opCounter = next % 128;
        if (next % 2 == 0) {
            this.enabled = enabled;
            throw null;
        }
        this.enabled = enabled;
        return this;
    }

    /**
     * Truthiness depends on runtime type. Null is false, and a Boolean is its own value. Integer,
     * Long and Double are true when non-zero, and a String is true when non-empty. For example,
     * Double -0.0 gives false because -0.0 == 0.0, while Double NaN gives true because NaN != 0.0.
     */
    public final boolean asBoolean() {
        Object current = this.value;
        if (current == null) {
            opCounter = (counter + 107) % 128;
            return false;
        } else if (current instanceof Boolean) {
            counter = (opCounter + 5) % 128;
            return (Boolean) current;
        } else if (current instanceof Integer) {
            return (Integer) current != 0;
        } else if (current instanceof Long) {
            return (Long) current != 0L;
        } else if (current instanceof Double) {
            return (Double) current != 0.0D;
        } else if (current instanceof String) {
            int next = counter + 109;
            opCounter = next % 128;
            if (next % 2 == 0) {
                TextUtils.isEmpty((String) current);
                throw null;
            }
            // TextUtils.isEmpty treats null and zero-length strings as empty. A string holding
            // only spaces is non-empty and counts as true.
            if (!TextUtils.isEmpty((String) current)) {
                int after = opCounter + 73;
                counter = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return true;
            }
            return false;
        } else {
            // Any other type, such as Float or Short, lands here, so even a Float zero counts as
            // true.
            return true;
        }
    }

    /**
     * Returns a stored Integer, Long or Double unchanged. It returns null for anything else,
     * including Float, Short and numbers held as Strings, so callers must check for null.
     */
    public final Number asNumber() {
        Object current = this.value;
        if (current instanceof Integer) {
            int next = counter + 33;
            opCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return (Integer) current;
        } else if (current instanceof Long) {
            int state = counter;
            opCounter = (state + 93) % 128;
            Long result = (Long) current;
            opCounter = (state + 73) % 128;
            return result;
        } else if (current instanceof Double) {
            counter = (opCounter + 59) % 128;
            return (Double) current;
        } else {
            counter = (opCounter + 73) % 128;
            return null;
        }
    }

    /**
     * Both counters stay within 0 to 127 because every update is taken modulo 128. All instances
     * share them without synchronization.
     */
    private static int opCounter = 1;

    private static int counter;

    /**
     * The four key chars feed each round: key2 and key3 when the second char is updated, and key1
     * and key0 when the first is updated.
     */
    private static char key1 = '\u49d1';
    private static char key2 = '\u37d4';
    private static char key3 = '\u9438';
    private static char key0 = '\u39d8';


    // TEA-style block decryption of an encoded string.
    private static String decodeString(String encoded, int length) {
        // The input must be non-null and of even length. The requested length must not exceed that
        // length.
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // The lock guards SharedCounter.sharedCount, the loop index that decoders in other classes
        // also use.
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

}
