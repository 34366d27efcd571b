/*
 * Offers reflection helpers to positional argument lists: a member presence check through
 * ReflectionUtils.findMember, instance creation through ReflectionUtils.createInstance with
 * optional constructor arguments and parameter types, array-class lookup, and conversion of a
 * number to a char. invokeMethod catches any Exception from construction, logs it under the
 * scope's tag with the class, arguments and parameter types, and returns null. The static flagA
 * and flagB counters are rewritten on each call and choose branches by parity. decodeText rebuilds
 * message text from byteTable or shortTable under CipherStateB.sharedLock, using the static
 * offset, xorKey and xorSalt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionBridge extends ArgumentReader {
    // control-flow counters; flagA stays odd and flagB even, so the parity traps never fire
    private static int flagA = 1;
    private static int flagB;
    private static int offset = 83;
    private static int xorKey = -1368950801;
    private static short[] shortTable;
    private static int xorSalt = 368521426;

    private static byte[] byteTable = {};

    public static boolean isMethodPresent(List<Object> arguments) {
        // With flagA at 1, flagB becomes 122, which is even, so the else branch runs and reads the
        // target at 0, the name at 1 and the list at 2; the method returns true only when
        // findMember yields non-null.
        flagB = (flagA + 121) % 128;
        Object result;
        if (flagB % 2 != 0) {
            result = ReflectionUtils.findMember(getArgument(arguments, 0, Object.class),
                    getArgument(arguments, 0, String.class),
                    getArgument(arguments, 5, List.class));
        } else {
            result = ReflectionUtils.findMember(getArgument(arguments, 0, Object.class),
                    getArgument(arguments, 1, String.class),
                    getArgument(arguments, 2, List.class));
        }

        if (result != null) {
            return true;
        }
        flagA = (flagB + 53) % 128;
        if (flagA % 2 == 0) {
            int trap = 58 / 0;
        }
        return false;
    }

    @SuppressWarnings("ConstantConditions")
    public static Object invokeMethod(Scope scope, List<Object> arguments) {
        // Argument 0 is the class, argument 1 holds the constructor arguments (an empty list by
        // default), and argument 2 holds optional parameter types that select a constructor; a
        // failure returns null, the same value as a null instance.
        Class cls = getArgument(arguments, 0, Class.class);
        List list = new ArrayList();
        if (arguments.size() > 1) {
            flagA = (flagB + 85) % 128;
            // With flagB at 0, flagA becomes 85, which is odd, so the constructor arguments come
            // from index 1.
            list = flagA % 2 == 0 ? getArgument(arguments, 0, List.class) : getArgument(arguments, 1, List.class);
            flagA = (flagB + 109) % 128;
        }
        List argument = null;
        if (arguments.size() > 2) {
            flagA = (flagB + 121) % 128;
            argument = getArgument(arguments, 2, List.class);
        }
        Exception error;
        if (argument != null) {
            flagB = (flagA + 17) % 128;
            try {
                // toArray into a Class[] of matching size throws ArrayStoreException for an
                // element that is not a Class, and the catch below logs it.
                Class[] classList = new Class[argument.size()];
                argument.toArray(classList);
                Object obj = ReflectionUtils.createInstance(cls, list, classList);
                if (flagB % 2 != 0) {
                    throw null;
                }
                flagB = (flagA + 103) % 128;
                return obj;
            } catch (Exception e) {
                error = e;
            }
        } else {
            try {
                return ReflectionUtils.createInstance(cls, list);
            } catch (Exception e) {
                error = e;
            }
        }

        // The message is a decoded prefix, the class name, a decoded separator and the argument
        // list, followed by a third decoded piece and the type list when parameter types were
        // given; the Android calls inside the arguments only feed the numeric seeds of decodeText.
        ErrorLogger.log(scope.getInfo().getTag(), decodeText(-368521358 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1368950801, (byte) Color.argb(0, 0, 0, 0), (short) (26 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), -64 - TextUtils.indexOf("", "", 0)).intern() + cls.getName() + decodeText(TextUtils.lastIndexOf("", '0', 0) - 368521393, 1368950819 - Color.alpha(0), (byte) TextUtils.indexOf("", ""), (short) (-58 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), (ViewConfiguration.getDoubleTapTimeout() >> 16) - 72).intern() + list + (argument != null ? decodeText(ExpandableListView.getPackedPositionType(0L) - 368521394, ExpandableListView.getPackedPositionType(0L) + 1368950829, (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (short) ((android.os.Process.myTid() >> 22) + 30), (ViewConfiguration.getPressedStateDuration() >> 16) - 70).intern() + argument : ""), error);
        return null;
    }

    public static Class getArrayClass(List<Object> arguments) {
        Object arr;
        flagA = (flagB + 27) % 128;
        // The array exists only to obtain its class, and both lengths give the same result, for
        // example String.class yields String[].class.
        if (flagA % 2 == 0) {
            Class<?> type = getArgument(arguments, 0, Class.class);
            arr = Array.newInstance(type, 1);
        } else {
            Class<?> type = getArgument(arguments, 0, Class.class);
            arr = Array.newInstance(type, 0);
        }

        return arr.getClass();
    }

    public static char toChar(List<Object> arguments) {
        char result;
        flagB = (flagA + 111) % 128;
        // intValue truncates first and the char cast then keeps the low 16 bits: 65 gives 'A',
        // 65601 (0x10041) also gives 'A', and 3.9 gives char 3.
        result = (char) getArgument(arguments, 0, Number.class).intValue();
        flagB = (flagA + 105) % 128;
        return result;
    }

    // decodes a string from the byte or short table
    private static String decodeText(int seed1, int seed2, byte seed3, short seed4, int seed5) {
        // The length is seed5 + offset unless that sum is -1, in which case it is read from the
        // table entry at xorKey + seed2 plus offset, and a length of zero or less yields an empty
        // string. The first char is seed1 + xorSalt. Each later char adds to the previous one the
        // next table entry plus seed4, XORed with seed3, walking backwards from seed2 + length - 2
        // + xorKey + lengthFromTable. The lock guards the CipherStateB loop fields that all
        // callers share.
        synchronized (CipherStateB.sharedLock) {
            StringBuilder builder = new StringBuilder();
            int base = offset;
            int length = seed5 + base;
            int lengthFromTable = 0;
            if (length == -1) {
                lengthFromTable = 1;
            }

            if (lengthFromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[xorKey + seed2] + base);
                } else {
                    length = (short) (shortTable[xorKey + seed2] + base);
                }
            }

            if (length > 0) {
                CipherStateB.sharedIntAlt = seed2 + length - 2 + xorKey + lengthFromTable;
                CipherStateB.sharedByte = seed3;
                builder.append(CipherStateB.sharedCharAlt = (char) (seed1 + xorSalt));
                CipherStateB.sharedChar = CipherStateB.sharedCharAlt;
                CipherStateB.sharedInt = 1;
                while (CipherStateB.sharedInt < length) {
                    if (byteTable != null) {
                        byte entry = byteTable[CipherStateB.sharedIntAlt--];
                        CipherStateB.sharedCharAlt = (char) (CipherStateB.sharedChar + ((byte) (entry + seed4) ^ CipherStateB.sharedByte));
                    } else {
                        short entry = shortTable[CipherStateB.sharedIntAlt--];
                        CipherStateB.sharedCharAlt = (char) (CipherStateB.sharedChar + ((short) (entry + seed4) ^ CipherStateB.sharedByte));
                    }

                    builder.append(CipherStateB.sharedCharAlt);
                    CipherStateB.sharedChar = CipherStateB.sharedCharAlt;
                    CipherStateB.sharedInt++;
                }
            }

            String value = builder.toString();
            return value;
        }
    }
}
