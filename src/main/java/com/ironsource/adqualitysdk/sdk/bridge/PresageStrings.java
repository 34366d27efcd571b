/*
 * Holds two adapter descriptors. PresageStrings and its nested OguryStrings each report an SDK
 * name and package name decoded from static tables, build their adapter around that package name
 * and return an SDK class. PresageStrings decodes through decodeSequence, which builds each string
 * as running sums over encodedBytes or encodedShorts under SharedState2.sharedLock. OguryStrings
 * decodes through unscramble over encodedChars under ArrayDecodeState.lock. Each public method in
 * both classes rewrites one or both static counters, so call history picks the path.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ogury.ad.OguryReward;

import io.presage.Presage;

public final class PresageStrings extends AdNetworkAdapterBase {
    // Counters driving the obfuscated control flow.
    private static int branchToggle = 1;
    private static int branchCounter;
    /**
     * Added to lengthDelta to get the string length. It is also added to the table entry when the
     * length comes from the table.
     */
    private static int lengthOffset = 124;
    /**
     * Added to firstChar to form the first output char.
     */
    private static int charOffset = -926826508;
    /**
     * Read only when encodedBytes is null.
     */
    private static short[] encodedShorts;
    /**
     * Added to tableIndex on every table access.
     */
    private static int indexOffset = -109790320;
    /**
     * When non-null, this table takes precedence over encodedShorts.
     */
    private static byte[] encodedBytes = {};

    @Override
    public final String getSdkName() {
        branchToggle = (branchCounter + 35) % 128;
        // Each argument combines a constant with a framework call on fixed inputs. decodeSequence
        // therefore gets its start char, index, mask, addend and length from arithmetic done at
        // run time.
        String intern = decodeSequence((ViewConfiguration.getTapTimeout() >> 16) + 926826613, Color.green(0) + 109790320,
                (byte) KeyEvent.getDeadChar(0, 0), (short) View.resolveSize(0, 0), -126 - TextUtils.indexOf("", '0'))
                .intern();
        branchToggle = (branchCounter + 25) % 128;
        return intern;
    }

    @Override
    public final String getPackageName() {
        branchCounter = (branchToggle + 109) % 128;
        // Same scheme as getSdkName, with different constants and framework calls.
        String intern = decodeSequence(926826619 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 109790338,
                (byte) View.resolveSizeAndState(0, 0, 0), (short) KeyEvent.getDeadChar(0, 0),
                -125 - View.getDefaultSize(0, 0)).intern();
        branchToggle = (branchCounter + 9) % 128;
        return intern;
    }

    @Override
    public final BridgeBase createAdapter() {
        // getPackageName updates both counters before this method reads branchToggle.
        PresageAdapter presageAdapter = new PresageAdapter(getPackageName());
        int i = branchToggle + 45;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return presageAdapter;
    }

    @Override
    public final Class getSdkClass() {
        int i = branchToggle + 85;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return Presage.class;
    }

    // Rebuilds a string as running sums of table entries, read backwards from the given index.
    private static String decodeSequence(int firstChar, int tableIndex, byte xorMask, short addend, int lengthDelta) {
        String result;
        // The cursor, the mask and the running chars live in SharedState2's static fields, so this
        // lock keeps concurrent decodes from overwriting each other.
        synchronized (SharedState2.sharedLock) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            // For example, a lengthDelta of -125 with lengthOffset 124 gives -1, which selects the
            // stored length.
            int length = lengthDelta + offset;
            int fromTable = 0;
            if (length == -1) {
                fromTable = 1;
            }
            // A length of -1 means the real length is stored in the table.
            if (fromTable != 0) {
                if (encodedBytes != null) {
                    // The sum is cast to byte or short, so it wraps. A stored length that wraps to
                    // zero or below yields an empty string.
                    length = (byte) (encodedBytes[indexOffset + tableIndex] + offset);
                } else {
                    length = (short) (encodedShorts[indexOffset + tableIndex] + offset);
                }
            }
            if (length > 0) {
                // With base = tableIndex + indexOffset, the loop reads length-1 entries downward
                // from here. Without a stored length they occupy base..base+length-2. With one,
                // fromTable shifts them to base+1..base+length-1, so the length entry at base is
                // skipped.
                SharedState2.sharedIntAlt = tableIndex + length - 2 + indexOffset + fromTable;
                SharedState2.sharedByte = xorMask;
                // The first char comes from the arguments, not from the table.
                SharedState2.sharedCharAlt = (char) (firstChar + charOffset);
                builder.append(SharedState2.sharedCharAlt);
                SharedState2.sharedChar = SharedState2.sharedCharAlt;
                SharedState2.sharedInt = 1;
                while (SharedState2.sharedInt < length) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[SharedState2.sharedIntAlt--];
                        // The next char is the previous char plus ((entry + addend) narrowed, XOR
                        // mask). For previous 97, entry 3, addend 0 and mask 0, it is 100.
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((byte) (value + addend) ^ SharedState2.sharedByte));
                    } else {
                        short value = encodedShorts[SharedState2.sharedIntAlt--];
                        SharedState2.sharedCharAlt = (char) (SharedState2.sharedChar + ((short) (value + addend) ^ SharedState2.sharedByte));
                    }
                    builder.append(SharedState2.sharedCharAlt);
                    SharedState2.sharedChar = SharedState2.sharedCharAlt;
                    SharedState2.sharedInt++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Same descriptor shape as the outer class, with its own static counters and encodedChars.
     * Calls to one class therefore never move the other's counters.
     */
    public static final class OguryStrings extends AdNetworkAdapterBase {
        // Counters driving the obfuscated control flow.
        private static int branchCounter;
        private static int branchToggle = 1;
        private static char[] encodedChars = {};

        // params holds start, length, shift and rotation; the pattern's bytes select odd or even deltas.
        private static String unscramble(String pattern, int[] params, boolean reverse) {
            String result;
            try {
                byte[] bits = pattern != null ? pattern.getBytes("") : null;
                // The steps below run in the same order as the outer decoder's siblings: delta
                // decoding, then rotation, then reversal, then shift. All of them advance the
                // shared ArrayDecodeState.position, which this lock guards.
                synchronized (ArrayDecodeState.lock) {
                    int start = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] chars = new char[length];
                    System.arraycopy(encodedChars, start, chars, 0, length);
                    if (bits != null) {
                        char[] decoded = new char[length];
                        ArrayDecodeState.position = 0;
                        char previous = 0;
                        // Output = 2*input + bit - previous output. Chars {4,2} with bits {0,1}
                        // give 8, then 5-8, which wraps as a char.
                        while (ArrayDecodeState.position < length) {
                            if (bits[ArrayDecodeState.position] == 1) {
                                decoded[ArrayDecodeState.position] = (char) (((chars[ArrayDecodeState.position] << 1) + 1) - previous);
                            } else {
                                decoded[ArrayDecodeState.position] = (char) ((chars[ArrayDecodeState.position] << 1) - previous);
                            }
                            previous = decoded[ArrayDecodeState.position];
                            ArrayDecodeState.position++;
                        }
                        chars = decoded;
                    }
                    // Rotation moves the first rotation chars to the end. For length 4 and
                    // rotation 1, "wxyz" becomes "xyzw".
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        int rest = length - rotation;
                        System.arraycopy(copy, 0, chars, rest, rotation);
                        System.arraycopy(copy, rotation, chars, 0, rest);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ArrayDecodeState.position = 0;
                        while (ArrayDecodeState.position < length) {
                            reversed[ArrayDecodeState.position] = chars[(length - ArrayDecodeState.position) - 1];
                            ArrayDecodeState.position++;
                        }
                        chars = reversed;
                    }
                    // Subtracting the shift is the last step, so it applies to the already
                    // reordered chars.
                    if (shift > 0) {
                        ArrayDecodeState.position = 0;
                        while (ArrayDecodeState.position < length) {
                            chars[ArrayDecodeState.position] = (char) (chars[ArrayDecodeState.position] - params[2]);
                            ArrayDecodeState.position++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable th) {
                throw rethrowUnchecked(th);
            }
        }

        @Override
        public final String getSdkName() {
            branchCounter = (branchToggle + 75) % 128;
            // Both getSdkName and getPackageName decode with reverse set to true.
            String intern = unscramble("", new int[]{}, true).intern();
            int i = branchToggle + 79;
            branchCounter = i % 128;
            if (i % 2 != 0) {
                // Intentionally throws ArithmeticException on this branch.
                int trap = 4 / 0;
            }
            return intern;
        }

        @Override
        public final String getPackageName() {
            branchToggle = (branchCounter + 61) % 128;
            String intern = unscramble("", new int[]{}, true).intern();
            branchToggle = (branchCounter + 113) % 128;
            return intern;
        }

        @Override
        public final BridgeBase createAdapter() {
            // getPackageName advances branchToggle before this method reads branchCounter.
            OguryAdapter oguryAdapter = new OguryAdapter(getPackageName());
            int i = branchCounter + 37;
            branchToggle = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return oguryAdapter;
        }

        @Override
        public final Class getSdkClass() {
            int i = branchToggle;
            int next = i + 9;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                // Intentionally throws ArithmeticException on this branch.
                int trap = 28 / 0;
            }
            i += 119;
            branchCounter = i % 128;
            // Returns the OguryReward class, not the outer Presage class, so this descriptor links
            // against that SDK instead.
            return OguryReward.class;
        }

        /**
         * The erased cast rethrows the caught throwable unchanged without declaring it. The method
         * never returns normally.
         */
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
