/*
 * Supplies the typed argument readers that every bridge class inherits: each bridge entry point
 * receives a positional List<Object> and reads its values through getArgument, hasArgument or
 * getListArgument. getArgument casts the element to the requested type and throws
 * ClassCastException when a non-null element has an incompatible class, while a null element
 * passes through as null. getListArgument falls back to a new empty ArrayList when the list is too
 * short or the element is not a List. The static counters seed and index are rewritten on most
 * calls and are shared by all callers without synchronization, and decodeString builds message
 * text from the static char table under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ArgumentReader {
    // encoded character table used by decodeString
    private static char[] table = {};
    // control-flow counters; seed stays odd and index even, so the parity traps never fire
    private static int seed = 1;
    private static int index = 0;

    /**
     * Returns true when the element is null or its runtime class is assignable to type, otherwise
     * false; the list size is not checked, so an index past the end throws
     * IndexOutOfBoundsException from List.get.
     */
    protected static <T> boolean hasArgument(List<Object> arguments, int index, Class<T> type) {
        int counter = ArgumentReader.index + 107;
        seed = counter % 128;
        if (counter % 2 == 0) {
            arguments.get(index);
            throw null;
        }
        Object argument = arguments.get(index);
        // A null element counts as compatible, so [null] checked against String.class gives true.
        if (argument != null && !type.isAssignableFrom(argument.getClass())) {
            return false;
        }
        int counter2 = ArgumentReader.index + 5;
        seed = counter2 % 128;
        if (counter2 % 2 == 0) {
            throw null;
        }
        return true;
    }

    /**
     * The generic cast to T is unchecked and cannot fail by itself, so the isAssignableFrom test
     * is the real type guard: a Long requested as Number passes because Number is assignable from
     * Long, while an Integer requested as String throws.
     */
    public static <T> T getArgument(List<Object> arguments, int index, Class<T> type) {
        Object argument = arguments.get(index);
        if (argument != null) {
            ArgumentReader.index = (seed + 111) % 128;
            if (!type.isAssignableFrom(argument.getClass())) {
                // The message joins two decoded table slices around the actual class name and the
                // expected class name.
                throw new ClassCastException(decodeString("", new int[]{}, false).intern() + argument.getClass().getName() + decodeString("", new int[]{}, true).intern() + type.getName());
            }
        }
        int counter = seed + 5;
        ArgumentReader.index = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return (T) argument;
    }

    protected static List<Object> getListArgument(List<Object> arguments, int index) {
        List<Object> argumentList;
        // If the element is null, hasArgument still returns true and getArgument returns null, so
        // this method can return null as well as an empty list.
        if (arguments.size() > index) {
            ArgumentReader.index = (seed + 115) % 128;
            if (!hasArgument(arguments, index, List.class)) {
                return new ArrayList<>();
            }
            argumentList = getArgument(arguments, index, List.class);
            ArgumentReader.index = (seed + 101) % 128;
            return argumentList;
        }
        return new ArrayList<>();
    }

    // decodes a slice of the character table
    private static String decodeString(String offsetData, int[] indexData, boolean reversed) {
        // Copies length chars from table starting at startIndex, then applies optional steps in a
        // fixed order: delta rebuilding with the offset bits, rotation by rotateSpan, reversal,
        // and subtraction of decodeKey.
        byte[] offsets;
        try {
            offsets = offsetData != null ? offsetData.getBytes("") : (byte[]) (Object) offsetData;
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        // ArrayDecodeState.index is a static loop counter, so without this lock two concurrent
        // decodes would advance each other's loops.
        synchronized (ArrayDecodeState.lock) {
            int startIndex = indexData[0];
            int length = indexData[1];
            int decodeKey = indexData[2];
            int rotateSpan = indexData[3];

            char[] base;
            base = new char[length];
            System.arraycopy(table, startIndex, base, 0, length);
            if (offsets != null) {
                char[] slice = new char[length];
                ArrayDecodeState.index = 0;
                char previous = 0;

                while (ArrayDecodeState.index < length) {
                    if (offsets[ArrayDecodeState.index] == 1) {
                        // Each output char is twice the stored char plus the offset bit minus the
                        // previous output char; for example, stored 5 with bit 1 after a previous
                        // 3 gives 10 + 1 - 3 = 8.
                        slice[ArrayDecodeState.index] = (char) ((base[ArrayDecodeState.index] << 1) + 1 - previous);
                    } else {
                        slice[ArrayDecodeState.index] = (char) ((base[ArrayDecodeState.index] << 1) - previous);
                    }

                    previous = slice[ArrayDecodeState.index];
                    ArrayDecodeState.index++;
                }

                base = slice;
            }

            if (rotateSpan > 0) {
                char[] temp = new char[length];
                System.arraycopy(base, 0, temp, 0, length);
                // Moves the first rotateSpan chars to the end; for "abcde" with rotateSpan 2,
                // splitPoint is 3, "ab" lands at positions 3 and 4 and "cde" at 0 to 2, giving
                // "cdeab".
                int splitPoint = length - rotateSpan;
                System.arraycopy(temp, 0, base, splitPoint, rotateSpan);
                System.arraycopy(temp, rotateSpan, base, 0, splitPoint);
            }

            if (reversed) {
                char[] reversedChars = new char[length];
                ArrayDecodeState.index = 0;

                while (ArrayDecodeState.index < length) {
                    reversedChars[ArrayDecodeState.index] = base[(length - ArrayDecodeState.index) - 1];
                    ArrayDecodeState.index++;
                }

                base = reversedChars;
            }

            // The subtraction uses indexData[2], which is the same value as decodeKey, and runs
            // only when it is positive.
            if (decodeKey > 0) {
                ArrayDecodeState.index = 0;

                while (ArrayDecodeState.index < length) {
                    base[ArrayDecodeState.index] -= indexData[2];
                    ArrayDecodeState.index++;
                }
            }

            return new String(base);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked exception at the call site, and
        // the RuntimeException return type lets callers write throw sneakyThrow(e) so that flow
        // analysis sees the branch end.
        throw (T) thrown;
    }
}
