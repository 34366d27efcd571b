package androidx.appcompat.content.res;

import java.lang.reflect.Array;

/**
 * These helpers work on arrays that carry a separate used size. Callers must keep the returned
 * array, because it may be a new one.
 */
final class GrowingArrayUtils {

    /**
     * Appends an element to a copy of the array and returns the array.
     *
     * <p>If the array is already of length <var>curSize</var>, a new array
     * will be allocated and the current values copied. Otherwise, the provided
     * {@code array} is modified in place and returned.</p>
     *
     * @param array the source array
     * @param curSize the current size of the array
     * @param element the element to append
     *
     * @return a new array if the source array was too small, or the
     *         source array with {@code element} appended in its first
     *         unused index
     */
    public static <T> T[] append(final T[] array, final int curSize, final T element) {
        // curSize is the number of used slots and is never above length. With assertions off, a
        // larger value fails in arraycopy instead.
        assert curSize <= array.length;
        // The array grows only when it is full. The new array is longer than curSize + 1, and its
        // unused tail stays null or zero.
        if (curSize + (1) > array.length) {
            @SuppressWarnings("unchecked") final T[] newArray =
                (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(curSize));
            System.arraycopy(array, (0), newArray, (0), curSize);
            T[] tmpArray = newArray;
            tmpArray[curSize] = element;
            return tmpArray;
        }
        array[curSize] = element;
        return array;
    }

    /**
     * Primitive int version of {@link #append(Object[], int, Object)}.
     */
    public static int[] append(final int[] array, final int curSize, final int element) {
        assert curSize <= array.length;
        if (curSize + (1) > array.length) {
            final int[] newArray = new int[growSize(curSize)];
            System.arraycopy(array, (0), newArray, (0), curSize);
            int[] tmpArray = newArray;
            tmpArray[curSize] = element;
            return tmpArray;
        }
        array[curSize] = element;
        return array;
    }

    /**
     * Primitive long version of {@link #append(Object[], int, Object)}.
     */
    public static long[] append(final long[] array, final int curSize, final long element) {
        assert curSize <= array.length;
        if (curSize + (1) > array.length) {
            final long[] newArray = new long[growSize(curSize)];
            System.arraycopy(array, (0), newArray, (0), curSize);
            long[] tmpArray = newArray;
            tmpArray[curSize] = element;
            return tmpArray;
        }
        array[curSize] = element;
        return array;
    }

    /**
     * Primitive boolean version of {@link #append(Object[], int, Object)}.
     */
    public static boolean[] append(final boolean[] array, final int curSize, final boolean element) {
        assert curSize <= array.length;
        if (curSize + (1) > array.length) {
            final boolean[] newArray = new boolean[growSize(curSize)];
            System.arraycopy(array, (0), newArray, (0), curSize);
            boolean[] tmpArray = newArray;
            tmpArray[curSize] = element;
            return tmpArray;
        }
        array[curSize] = element;
        return array;
    }

    /**
     * Inserts an element into a copy of the array and returns the array. Shifts elements after the index to make room.
     *
     * <p>If the array is already of length <var>curSize</var>, a new array
     * will be allocated and the current values copied. Otherwise, the provided
     * {@code array} is modified in place and returned.</p>
     *
     * @param array the source array
     * @param curSize the current size of the array
     * @param index the position at which to insert
     * @param element the element to insert
     * @see System#arraycopy(Object, int, Object, int, int)
     *
     * @return a new array if the source array was too small, or the
     *         source array with {@code element} inserted at {@code index}
     */
    public static <T> T[] insert(final T[] array, final int curSize, final int index, final T element) {
        assert curSize <= array.length;
        // When there is room, elements from index to curSize - 1 shift right by one inside the
        // same array. index must lie in 0..curSize.
        if (curSize + (1) <= array.length) {
            System.arraycopy(array, (index), array, (index + 1), curSize - index);
            array[index] = element;
            return array;
        }
        @SuppressWarnings("unchecked") final T[] newArray =
                (T[]) Array.newInstance(array.getClass().getComponentType(), growSize(curSize));
        // The new array is built in three steps: the prefix, then the element, then the tail
        // shifted by one.
        System.arraycopy(array, (0), newArray, (0), index);
        newArray[index] = element;
        // Growth happens only when curSize equals length, so array.length - index is the same
        // count as curSize - index.
        System.arraycopy(array, (index), newArray, (index + 1), array.length - index);
        return newArray;
    }

    /**
     * Primitive int version of {@link #insert(Object[], int, int, Object)}.
     */
    public static int[] insert(final int[] array, final int curSize, final int index, final int element) {
        assert curSize <= array.length;
        if (curSize + (1) <= array.length) {
            System.arraycopy(array, (index), array, (index + 1), curSize - index);
            array[index] = element;
            return array;
        }
        final int[] newArray = new int[growSize(curSize)];
        System.arraycopy(array, (0), newArray, (0), index);
        newArray[index] = element;
        System.arraycopy(array, (index), newArray, (index + 1), array.length - index);
        return newArray;
    }

    /**
     * Primitive long version of {@link #insert(Object[], int, int, Object)}.
     */
    public static long[] insert(final long[] array, final int currentSize, final int index, final long element) {
        assert currentSize <= array.length;
        if (currentSize + (1) <= array.length) {
            System.arraycopy(array, (index), array, (index + 1), currentSize - index);
            array[index] = element;
            return array;
        }
        final long[] newArray = new long[growSize(currentSize)];
        System.arraycopy(array, (0), newArray, (0), index);
        newArray[index] = element;
        System.arraycopy(array, (index), newArray, (index + 1), array.length - index);
        return newArray;
    }

    /**
     * Primitive boolean version of {@link #insert(Object[], int, int, Object)}.
     */
    public static boolean[] insert(final boolean[] array, final int currentSize, final int index, final boolean element) {
        assert currentSize <= array.length;
        if (currentSize + (1) <= array.length) {
            System.arraycopy(array, (index), array, (index + 1), currentSize - index);
            array[index] = element;
            return array;
        }
        final boolean[] newArray = new boolean[growSize(currentSize)];
        System.arraycopy(array, (0), newArray, (0), index);
        newArray[index] = element;
        System.arraycopy(array, (index), newArray, (index + 1), array.length - index);
        return newArray;
    }

    private GrowingArrayUtils() { /* cannot be instantiated */ }

    /**
     * Given the current size of an array, returns an ideal size to which the array should grow.
     * This is typically double the given size.
     */
    public static int growSize(final int currentSize) {
        // The minimum is 8, then the size doubles: 0 to 4 give 8, 5 gives 10, and 20 gives 40.
        // Above Integer.MAX_VALUE / 2 the product overflows to a negative size, and the allocation
        // throws NegativeArraySizeException.
        return currentSize <= (4) ? (8) : currentSize * (2);
    }
}
