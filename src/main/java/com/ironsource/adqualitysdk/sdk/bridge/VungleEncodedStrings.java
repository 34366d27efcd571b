/*
 * Abstract base for Vungle adapters: it decodes a shared display name from a static byte table,
 * and its two nested subclasses supply the tag, string source and target class. VungleApiStrings
 * targets com.vungle.ads.internal.network.VungleApiClient and wraps the inherited display name in
 * a VungleClassResolver. VungleWarrenStrings targets com.vungle.warren.VungleApiClient, and both
 * its tag and the string passed to its GdtStringSource come from an index-keyed XOR over its own
 * char table. Every decoder keeps its loop state in static fields and runs under that state's
 * lock, and each method also steps two counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.vungle.ads.internal.network.VungleApiClient;

public abstract class VungleEncodedStrings extends AdNetworkAdapterBase {

    /**
     * Counters kept in 0..127 by % 128; in getDisplayName an odd next value leads to the throw
     * branch instead of a return.
     */
    private static int primaryCounter = 1;

    private static int secondaryCounter;

    /**
     * Added to firstChar to give the first decoded char, independent of the table.
     */
    private static int charBase = -1747355307;

    /**
     * Added to the offset argument for every table index.
     */
    private static int indexOffset = 1992385126;

    /**
     * A lengthDelta that sums with this to -1 makes the length come from the table cell at
     * indexOffset + offset.
     */
    private static int lengthBias = 43;

    /**
     * Used only when byteTable is null, with the same indexing and arithmetic done in short.
     */
    private static short[] shortTable;

    /**
     * Holds an optional length cell followed by cells read backwards, one per char after the
     * first.
     */
    private static byte[] byteTable = {};

    // Rebuilds a string from the byte (or short) table, each char derived from the previous one.
    private static String decodeStrings(int firstChar, int offset, byte key, short shift, int lengthDelta) {
        String result;
        synchronized (ByteDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = VungleEncodedStrings.lengthBias;
            int length = lengthDelta + bias;
            int fromTable = 0;
            // -1 is the sentinel for a stored length; fromTable also moves the start position one
            // cell past that stored length.
            if (length == -1) {
                fromTable = 1;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // Narrowed to byte, so a cell plus bias above 127 wraps negative and the
                    // output is then empty.
                    length = (byte) (bytes[indexOffset + offset] + bias);
                } else {
                    length = (short) (shortTable[indexOffset + offset] + bias);
                }
            }
            if (length > 0) {
                // With indexOffset + offset = 0, length 3 and no stored length, cells 1 and 0 are
                // read in that order.
                ByteDecodeState.position = offset + length - 2 + indexOffset + fromTable;
                ByteDecodeState.key = key;
                builder.append(ByteDecodeState.current = (char) (firstChar + charBase));
                ByteDecodeState.previous = ByteDecodeState.current;
                ByteDecodeState.index = 1;
                while (ByteDecodeState.index < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteDecodeState.position--];
                        // Each char is the previous one plus (byte)(cell + shift) XOR key,
                        // truncated to 16 bits; for example previous 65, cell 2, shift 1 and key 0
                        // gives 68.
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
            // Built while holding ByteDecodeState.lock because the loop state is static and shared
            // with other decoders.
            result = builder.toString();
        }
        return result;
    }

    @Override
    public final String getDisplayName() {
        secondaryCounter = (primaryCounter + 121) % 128;
        // The framework calls fold into the five decoder arguments; the result is interned, so
        // repeated calls return the same instance.
        String sb4 = decodeStrings(View.resolveSizeAndState(0, 0, 0) + 1747355425, -1992385127 - MotionEvent.axisFromString(""), (byte) (-94 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), (short) ((ViewConfiguration.getTouchSlop() >> 8) - 41), TextUtils.getOffsetBefore("", 0) - 44).intern();
        int next = primaryCounter + 1;
        secondaryCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sb4;
    }

    public static final class VungleApiStrings extends VungleEncodedStrings {

        private static int primaryCounter = 1;

        private static int secondaryCounter;

        /**
         * Sliced by decodeChars using iArr[0] as the start and iArr[1] as the length; the table
         * itself is only copied, never changed.
         */
        private static char[] charTable = {};

        // Decodes a slice of the char table: bit expansion, rotation, optional reversal and shift.
        private static String decodeChars(String str, int[] iArr, boolean disableHld) {
            try {
                // ISO-8859-1 maps each char to exactly one byte, so flag bytes line up one to one
                // with the table chars.
                byte[] bytes = str != null ? str.getBytes("ISO-8859-1") : null;
                String result;
                synchronized (ArrayDecodeState.lock) {
                    // iArr needs four entries: start, length, subtrahend and rotation count.
                    int i6 = iArr[0];
                    int i4 = iArr[1];
                    int i8 = iArr[2];
                    int i2 = iArr[3];
                    char[] cArr2 = charTable;
                    char[] cArr3 = new char[i4];
                    System.arraycopy(cArr2, i6, cArr3, 0, i4);
                    if (bytes != null) {
                        char[] cArr4 = new char[i4];
                        ArrayDecodeState.index = 0;
                        char c2 = 0;
                        while (ArrayDecodeState.index < i4) {
                            // A flag byte of 1 adds one to the doubled char before subtracting the
                            // previous output, so each char depends on all earlier ones.
                            if (bytes[ArrayDecodeState.index] == 1) {
                                cArr4[ArrayDecodeState.index] = (char) (((cArr3[ArrayDecodeState.index] << 1) + 1) - c2);
                            } else {
                                cArr4[ArrayDecodeState.index] = (char) ((cArr3[ArrayDecodeState.index] << 1) - c2);
                            }
                            c2 = cArr4[ArrayDecodeState.index];
                            ArrayDecodeState.index++;
                        }
                        cArr3 = cArr4;
                    }
                    if (i2 > 0) {
                        char[] cArr5 = new char[i4];
                        System.arraycopy(cArr3, 0, cArr5, 0, i4);
                        // Together these two copies rotate left by i2: for example "vwxyz" with i2
                        // = 1 becomes "wxyzv".
                        System.arraycopy(cArr5, 0, cArr3, i4 - i2, i2);
                        System.arraycopy(cArr5, i2, cArr3, 0, i4 - i2);
                    }
                    // Reversal happens after rotation, so the two steps cannot be swapped without
                    // changing the result.
                    if (disableHld) {
                        char[] cArr6 = new char[i4];
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < i4) {
                            cArr6[ArrayDecodeState.index] = cArr3[(i4 - ArrayDecodeState.index) - 1];
                            ArrayDecodeState.index++;
                        }
                        cArr3 = cArr6;
                    }
                    if (i8 > 0) {
                        ArrayDecodeState.index = 0;
                        while (ArrayDecodeState.index < i4) {
                            // Subtracts the subtrahend from every char with 16-bit wraparound.
                            cArr3[ArrayDecodeState.index] = (char) (cArr3[ArrayDecodeState.index] - iArr[2]);
                            ArrayDecodeState.index++;
                        }
                    }
                    result = new String(cArr3);
                }
                // Returned outside the lock; only the shared index needed protection.
                return result;
            } catch (Throwable th) {
                // rethrowUnchecked always throws, so the outer throw never runs.
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public final String getTag() {
            secondaryCounter = (primaryCounter + 67) % 128;
            // Passes false, so this tag is decoded without the reversal step.
            String sb4 = decodeChars("", new int[]{}, false).intern();
            int next = primaryCounter + 49;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return sb4;
        }

        @Override
        public final BridgeBase createStringSource() {
            // getDisplayName is the base class method, decoded again on each call.
            VungleClassResolver vungleClassResolver = new VungleClassResolver(getDisplayName());
            secondaryCounter = (primaryCounter + 11) % 128;
            return vungleClassResolver;
        }

        @Override
        public final Class getTargetClass() {
            secondaryCounter = (primaryCounter + 31) % 128;
            // Unlike most methods here, this one has no parity branch, so it always returns this
            // class.
            return VungleApiClient.class;
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The unchecked generic cast lets a checked exception escape without a throws clause.
            throw (T) thrown;
        }
    }

    public static final class VungleWarrenStrings extends VungleEncodedStrings {

        private static int primaryCounter = 1;

        private static int secondaryCounter;

        private static char[] charTable = {};

        /**
         * The product of this key with the index is reduced to its low 16 bits by the char cast,
         * so only the key's low 16 bits affect the output.
         */
        private static long xorKey = 9017991070990489404L;

        @Override
        public final String getTag() {
            secondaryCounter = (primaryCounter + 33) % 128;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the timeout (-1, 0 or 1) minus one becomes the XOR char.
            String f2 = xorDecode((char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) - 1), TextUtils.indexOf("", ""), KeyEvent.getDeadChar(0, 0) + 33).intern();
            int next = primaryCounter + 125;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                int i = 11 / 0;
            }
            return f2;
        }

        @Override
        public final BridgeBase createStringSource() {
            // The string source is a GdtStringSource built from a slice decoded with xorDecode
            // rather than from the display name.
            GdtStringSource gdtStringSource = new GdtStringSource(xorDecode((char) KeyEvent.normalizeMetaState(0), 33 - Color.argb(0, 0, 0, 0), TextUtils.indexOf("", "", 0) + 6).intern());
            secondaryCounter = (primaryCounter + 11) % 128;
            return gdtStringSource;
        }

        @Override
        public final Class getTargetClass() {
            // primaryCounter is assigned inside the declaration, and secondaryCounter is then
            // derived from it.
            int current = primaryCounter = (secondaryCounter + 67) % 128;
            Class<com.vungle.warren.VungleApiClient> cls = com.vungle.warren.VungleApiClient.class;
            int next = current + 91;
            secondaryCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return cls;
        }

        // Each char of the table slice is XORed with its index times the key and with the given char.
        private static String xorDecode(char _key, int _xBegin, int _xLen) {
            synchronized (SyncLock.lock) {
                char[] chars = new char[_xLen];
                // The counter is a static field of SyncLock, so it is reset under the lock before
                // each decode.
                SyncLock.counter = 0;
                while (SyncLock.counter < _xLen) {
                    // At index 0 the product is 0, so the first char is only the table char XOR
                    // _key; the slice _xBegin to _xBegin + _xLen must lie inside charTable.
                    chars[SyncLock.counter] = (char) (int) (charTable[_xBegin + SyncLock.counter] ^ (SyncLock.counter * xorKey) ^ _key);
                    SyncLock.counter++;
                }
                return new String(chars);
            }
        }
    }
}
