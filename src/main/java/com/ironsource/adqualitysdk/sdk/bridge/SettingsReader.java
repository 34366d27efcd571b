/*
 * Exposes settings from two places: two boolean flags read from the JSON in JsonBaseReader, and a
 * count, names, size and items passed through from the attached ConfigSource. The constructor
 * attaches the source, and the getSource-based accessors then read from it. The JSON keys come
 * from decryptString, which rebuilds chars from a slice of keyTable under ArrayDecodeState.lock.
 * Each accessor also updates the static position and stateIndex counters modulo 128, which all
 * instances share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final public class SettingsReader extends JsonBaseReader {
    private static int position;
    private static int stateIndex = 1;

    private static char[] keyTable = {};

    public SettingsReader(ConfigSource src) {
        attach(src);
    }

    /**
     * The parity of stateIndex + 25 picks the branch. An odd sum decodes the key with reversal and
     * defaults to false; an even sum decodes it without reversal and defaults to true. For
     * example, stateIndex 1 gives 26, which is even, so the default is true.
     */
    public boolean getFlag() {
        int sum = stateIndex + 25;
        position = sum % 128;
        if (sum % 2 != 0) {
            return getJson().optBoolean(decryptString(
                    "\0\0\0\0",
                    new int[]{},
                    true).intern(), false);
        }
        return getJson().optBoolean(decryptString(
                "\0\0\0\0",
                new int[]{},
                false).intern(), true);
    }

    public int getCount() {
        stateIndex = (position + 17) % 128;
        final int result = getSource().getCount();
        position = (stateIndex + 75) % 128;

        return result;
    }

    public boolean isActive() {
        // An even position + 85 decodes the key with reversal and defaults to false; an odd sum
        // decodes it without reversal and defaults to true.
        int sum = position + 85;
        stateIndex = sum % 128;
        final boolean isEnabled = sum % 2 == 0
                ? getJson().optBoolean(decryptString(
                        "",
                        new int[]{},
                        true).intern(), false)
                : getJson().optBoolean(decryptString(
                        "",
                        new int[]{},
                        false).intern(), true);
        int next = position + 7;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return isEnabled;
    }

    public List<String> getNames() {
        int sum = position + 5;
        stateIndex = sum % 128;
        List<String> list;
        if (sum % 2 == 0) {
            list = getSource().getNames();
            int trap = 12 / 0;
        } else {
            list = getSource().getNames();
        }
        int next = stateIndex + 81;
        position = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return list;
    }

    public int getSize() {
        int sum = position + 113;
        stateIndex = sum % 128;
        if (sum % 2 == 0) {
            getSource().getSize();
            throw null;
        }

        return getSource().getSize();
    }

    /**
     * Passes the source's list straight through; position and stateIndex only advance around the
     * call.
     */
    public List<String> getItems() {
        stateIndex = ((position + 5) % 128);
        final List<String> list = getSource().getItems();
        position = ((stateIndex + 21) % 128);
        return list;
    }

    // Decodes an encoded string constant: arr holds offset, length, shift and rotation into keyTable.
    private static String decryptString(final String str, int[] arr, boolean loop) {
        try {
            final byte[] data = (str == null) ? null : str.getBytes("");
            String decoded;

            synchronized (ArrayDecodeState.lock) {
                // arr must hold at least four ints: an offset and a length into keyTable, a value
                // to subtract, and a rotation count.
                final int off = arr[0];
                final int len = arr[1];
                final int sign = arr[2];
                final int swap = arr[3];
                final char[] key = keyTable;
                char[] d = new char[len];
                // The slice of keyTable starting at off is copied, so the passes below never alter
                // keyTable itself.
                System.arraycopy(key, off, d, 0, len);

                // Each char is rebuilt as twice the key char, plus one when data[i] is 1, minus
                // the previous rebuilt char. For example, d = {3, 5} with data = {1, 0} gives 7,
                // then 10 - 7 = 3. data must be at least len long.
                if (data != null) {
                    final char[] temp = new char[len];
                    ArrayDecodeState.index = 0;
                    char prevChar = 0;
                    while (ArrayDecodeState.index < len) {
                        if (data[ArrayDecodeState.index] == 1) {
                            temp[ArrayDecodeState.index] = (char) ((d[ArrayDecodeState.index] << 1) + 1 - prevChar);
                        } else {
                            temp[ArrayDecodeState.index] = (char) ((d[ArrayDecodeState.index] << 1) - prevChar);
                        }
                        prevChar = temp[ArrayDecodeState.index];
                        ++ArrayDecodeState.index;
                    }
                    d = temp;
                }

                // Rotates left by swap, moving the first swap chars to the end; for example, len 5
                // with swap 2 turns abcde into cdeab.
                if (swap > 0) {
                    final char[] temp = new char[len];
                    System.arraycopy(d, 0, temp, 0, len);
                    final int count = len - swap;
                    System.arraycopy(temp, 0, d, count, swap);
                    System.arraycopy(temp, swap, d, 0, count);
                }

                // When loop is true, the whole array is reversed.
                if (loop) {
                    final char[] temp = new char[len];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < len) {
                        temp[ArrayDecodeState.index] = d[len - ArrayDecodeState.index - 1];
                        ++ArrayDecodeState.index;
                    }
                    d = temp;
                }

                // Subtracts arr[2] from every char, wrapping around as char arithmetic does.
                if (sign > 0) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < len) {
                        d[ArrayDecodeState.index] -= (char) arr[2];
                        ++ArrayDecodeState.index;
                    }
                }

                decoded = new String(d);
            }
            return decoded;
        } catch (Throwable wrap) {
            // Rethrows any failure unchanged through sneakyThrow, including checked exceptions,
            // without declaring them.
            throw sneakyThrow(wrap);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape as if it were unchecked. The method never
     * returns; its RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
