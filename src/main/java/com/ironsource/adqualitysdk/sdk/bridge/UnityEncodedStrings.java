/*
 * Adapters that report a tag, display name, string source and target class for the Unity ad SDK,
 * with every string decoded at call time from static tables by private routines.
 * UnityEncodedStrings targets UnityServices and wraps its decoded display name in a
 * UnityStringSource. The nested UnityAdUnitStrings asks DetectorRegistry about a fresh outer
 * adapter: when isRuntimeHooked is true its tag and target class are null, otherwise it targets
 * AdUnitActivity. Both decoders keep their loop state in shared static fields, so each runs inside
 * a synchronized block on that state's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class UnityEncodedStrings extends AdNetworkAdapterBase {

    /**
     * Each method rewrites one counter from the other as (other + constant) % 128, keeping both in
     * 0..127; their parity picks a branch in several methods.
     */
    private static int primaryCounter = 1;

    private static int secondaryCounter;

    /**
     * Added to the offset argument in every byteTable index, for the length cell and for the start
     * position alike.
     */
    private static int indexOffset = -999726662;

    /**
     * Added to firstChar to give the first output char, which takes nothing from the tables.
     */
    private static int charBase = -1299033002;

    /**
     * Added to lengthDelta; a sum of exactly -1 means the length is stored in the table instead.
     */
    private static int lengthBias = 39;

    /**
     * Read only when byteTable is null, with the same indexing and arithmetic widened to short.
     */
    private static short[] shortTable;

    private static byte[] byteTable = {};

    @Override
    public final String getTag() {
        primaryCounter = (secondaryCounter + 11) % 128;
        // intern makes equal decoded tags share one String instance.
        String sb4 = decodeStrings(Color.green(0) + 1299033101, 999726661 - MotionEvent.axisFromString(""), (byte) (-74 - TextUtils.indexOf("", "", 0)), (short) (7 + (ViewConfiguration.getEdgeSlop() >> 16)), -5 - TextUtils.getOffsetBefore("", 0)).intern();
        secondaryCounter = (primaryCounter + 53) % 128;
        return sb4;
    }

    @Override
    public final String getDisplayName() {
        primaryCounter = (secondaryCounter + 117) % 128;
        int green = Color.green(0) + 1299033119;
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0) + 999726696;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The three-way comparison of the thread time yields -1, 0 or 1, which is subtracted from
        // -103 before the byte cast.
        String sb4 = decodeStrings(green, lastIndexOf, (byte) (-103 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1))), (short) ((ViewConfiguration.getEdgeSlop() >> 16) - 36), KeyEvent.keyCodeFromString("") - 31).intern();
        int next = primaryCounter + 25;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            int i = 0 / 0;
        }
        return sb4;
    }

    @Override
    public final BridgeBase createStringSource() {
        // Decodes the display name again on every call rather than caching it.
        UnityStringSource unityStringSource = new UnityStringSource(getDisplayName());
        secondaryCounter = (primaryCounter + 7) % 128;
        return unityStringSource;
    }

    @Override
    public final Class getTargetClass() {
        // The inner assignment sets secondaryCounter first, and primaryCounter is then derived
        // from that new value plus 105.
        int next = (secondaryCounter = (primaryCounter + 63) % 128) + 105;
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return UnityServices.class;
    }

    // Rebuilds a string from the byte (or short) table, each char derived from the previous one.
    private static String decodeStrings(int firstChar, int offset, byte key, short shift, int lengthDelta) {
        String result;
        synchronized (ByteDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            // Bias is read once into a local, so the length and the table lookup use the same
            // value.
            int bias = lengthBias;
            int length = lengthDelta + bias;
            int fromTable = 0;
            // A sentinel length of -1 switches to reading the length from the cell at indexOffset
            // + offset; fromTable then moves the start one cell past that length cell. For example
            // lengthDelta -40 with bias 39 gives -1.
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The byte cast wraps: a cell of 100 plus bias 39 gives 139, stored as -117,
                    // and a length of zero or less produces an empty string.
                    length = (byte) (bytes[indexOffset + offset] + bias);
                } else {
                    length = (short) (shortTable[indexOffset + offset] + bias);
                }
            }
            if (length > 0) {
                // Cells are read from the top down, length - 1 of them. With indexOffset + offset
                // = 10, length 4 and no length cell, the start is 12 and cells 12, 11 and 10 are
                // read.
                ByteDecodeState.position = offset + length - 2 + indexOffset + fromTable;
                ByteDecodeState.key = key;
                // The first char is recorded as previous, because each later char is built on the
                // one before it.
                builder.append(ByteDecodeState.current = (char) (firstChar + charBase));
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.index = 1;
                while (ByteDecodeState.index < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteDecodeState.position--];
                        // The cell plus shift is narrowed to a byte, XORed with the key and added
                        // to the previous char with 16-bit wraparound. With previous 100, cell 5,
                        // shift 3 and key 0 this gives 108, so one wrong cell shifts every later
                        // char.
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + shift) ^ ByteDecodeState.key));
                    } else {
                        short value = shortTable[ByteDecodeState.position--];
                        ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + shift) ^ ByteDecodeState.key));
                    }
                    builder.append(ByteDecodeState.current);
                    ByteDecodeState.previous = ByteDecodeState.current;
                    ByteDecodeState.index++;
                }
            }
            // Built inside the lock because position, key, current, previous and index are static
            // fields shared with every caller of ByteDecodeState.
            result = builder.toString();
        }
        return result;
    }

    public static final class UnityAdUnitStrings extends AdNetworkAdapterBase {

        private static int primaryCounter = 1;

        private static int secondaryCounter;

        /**
         * Source for decodeChars, which copies a slice selected by iArr[0] (start) and iArr[1]
         * (length) and never writes back to the table.
         */
        private static char[] charTable = {};

        private static boolean isRuntimeHooked() {
            // A new outer adapter is built on each call, so the result reflects the registry's
            // state at that moment.
            boolean isAvailable = DetectorRegistry.isAvailable(new UnityEncodedStrings());
            primaryCounter = (secondaryCounter + 85) % 128;
            return isAvailable;
        }

        // Decodes a slice of the char table: bit expansion, rotation, optional reversal and shift.
        private static String decodeChars(String str, int[] iArr, boolean disableHld) {
            // Any throwable, including a checked one from getBytes, leaves through
            // rethrowUnchecked.
            try {
                byte[] bytes = str != null ? str.getBytes("") : null;
                String result;
                synchronized (ArrayDecodeState.lock) {
                    // iArr must have at least four entries: start, length, an amount subtracted
                    // from each char, and a left-rotation count.
                    int i6 = iArr[0];
                    int i4 = iArr[1];
                    int i8 = iArr[2];
                    int i2 = iArr[3];
                    char[] cArr = charTable;
                    char[] cArr2 = new char[i4];
                    System.arraycopy(cArr, i6, cArr2, 0, i4);
                    // When str is given, its bytes act as one flag per char: output = 2 × char +
                    // flag − previous output. With char 10, flag 1 and previous output 3 this
                    // gives 18, so bytes needs at least i4 entries.
                    if (bytes != null) {
                        char[] cArr3 = new char[i4];
                        ArrayDecodeState.index = 0;
                        char c2 = 0;
                        while (ArrayDecodeState.index < i4) {
                            if (bytes[ArrayDecodeState.index] == 1) {
                                cArr3[ArrayDecodeState.index] = (char) (((cArr2[ArrayDecodeState.index] << 1) + 1) - c2);
                            } else {
                                cArr3[ArrayDecodeState.index] = (char) ((cArr2[ArrayDecodeState.index] << 1) - c2);
                            }
                            c2 = cArr3[ArrayDecodeState.index];
                            ArrayDecodeState.index++;
                        }
                        cArr2 = cArr3;
                    }
                    // Rotates left by i2, which must not exceed i4: "abcde" with i2 = 2 becomes
                    // "cdeab".
                    if (i2 > 0) {
                        char[] cArr4 = new char[i4];
                        System.arraycopy(cArr2, 0, cArr4, 0, i4);
                        System.arraycopy(cArr4, 0, cArr2, i4 - i2, i2);
                        System.arraycopy(cArr4, i2, cArr2, 0, i4 - i2);
                    }
                    // When set, reverses the order of the chars after the rotation.
                    if (disableHld) {
                        char[] cArr5 = new char[i4];
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < i4) {
                            cArr5[ArrayDecodeState.index] = cArr2[(i4 - ArrayDecodeState.index) - 1];
                            ArrayDecodeState.index++;
                        }
                        cArr2 = cArr5;
                    }
                    // Subtraction wraps within 16 bits, so a char smaller than iArr[2] wraps to a
                    // high code.
                    if (i8 > 0) {
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < i4) {
                            cArr2[ArrayDecodeState.index] = (char) (cArr2[ArrayDecodeState.index] - iArr[2]);
                            ArrayDecodeState.index++;
                        }
                    }
                    result = new String(cArr2);
                }
                return result;
            } catch (Throwable th) {
                // The outer throw is never reached; it only lets the catch block end without a
                // return value.
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public final String getTag() {
            // The double negation equals isRuntimeHooked(), so a true result makes the tag null.
            if (!(!isRuntimeHooked())) {
                int next = secondaryCounter + 105;
                primaryCounter = next % 128;
                if (next % 2 == 0) {
                    int i = 18 / 0;
                }
                return null;
            }
            String sb4 = decodeChars("", new int[]{}, true).intern();
            int next = primaryCounter + 89;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return sb4;
        }

        @Override
        public final String getDisplayName() {
            primaryCounter = (secondaryCounter + 27) % 128;
            String sb4 = decodeChars("", new int[]{}, true).intern();
            int next = primaryCounter + 71;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                int i = 63 / 0;
            }
            return sb4;
        }

        @Override
        public final BridgeBase createStringSource() {
            // The source is built from a display name decoded again on each call.
            UnityStringSource.UnityAdUnitStringSource unityAdUnitStringSource = new UnityStringSource.UnityAdUnitStringSource(getDisplayName());
            int next = primaryCounter + 11;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return unityAdUnitStringSource;
        }

        @Override
        public final Class getTargetClass() {
            // Returns AdUnitActivity only when the registry check is false; otherwise the class is
            // null.
            if (!isRuntimeHooked()) {
                int next = primaryCounter + 57;
                secondaryCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return AdUnitActivity.class;
            }
            primaryCounter = (secondaryCounter + 9) % 128;
            return null;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is unchecked at run time, so checked exceptions pass through unwrapped
            // and undeclared.
            throw (T) thrown;
        }
    }
}
