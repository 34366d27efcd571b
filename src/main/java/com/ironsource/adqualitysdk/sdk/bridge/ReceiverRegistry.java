/*
 * Reaches a receiver-manager object through reflection. getManagerClass looks up a class by a
 * decoded name, and getManager calls a static method of that class with a Context to get the
 * manager. registerReceiver and unregisterReceiver then call methods on that manager, also found
 * by decoded names, with the receiver and filter. IllegalAccessException and
 * InvocationTargetException are caught: register and unregister then return silently, and
 * getManager returns null. Names come from decode, which maps each encoded unit through charTable
 * under CipherStateA's lock, while the static counters are advanced modulo 128 without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReceiverRegistry {
    /**
     * Chooses which input decode reads. While it is true, only rawData's bytes are used and the
     * other two inputs are ignored.
     */
    private static boolean decodeFromBytes = true;
    private static int flowCounter = 1;
    private static boolean decodeFromChars = true;
    private static int flowIndex = 0;
    /**
     * Subtracted from every table entry that decode reads.
     */
    private static int charOffset = 176;
    private static char[] charTable = {};

    public static void registerReceiver(Object receiverManager, BroadcastReceiver receiver,
                                 IntentFilter filter) {
        flowCounter = (flowIndex + 105) % 128;
        try {
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            // The comparison reduces the packed position to its sign (-1, 0 or 1) and subtracts
            // that from 127 to give decode's offset.
            String methodName = decode(127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), null,
            null, "").intern();
            // findMethod receives the argument objects themselves, the same ones that are passed
            // to invoke next.
            Method method = ReflectionUtils.findMethod(
                    receiverManager,
                    methodName,
                    Arrays.asList(receiver, filter));
            // If access is refused or the target throws, the exception is caught and dropped, so
            // the caller cannot tell that registration failed.
            method.invoke(receiverManager, receiver, filter);
            flowIndex = (flowCounter + 51) % 128;
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static void unregisterReceiver(Object receiverManager, BroadcastReceiver receiver) {
        int step = flowIndex + 69;
        flowCounter = step % 128;
        int parity = step % 2;
        try {
            Method method;
            // Both branches call a one-argument method on the manager; they differ only in how
            // decode's offset is computed.
            if (parity == 0) {
                float length = PointF.length(2.0F, 0.0F);
                method = ReflectionUtils.findMethod(
                        receiverManager,
                        decode((length > 2.0F ? 1 : length == 2.0F ? 0 : -1) + 41, null, null, "").intern(),
                        Arrays.asList(receiver));
                method.invoke(receiverManager, receiver);
            } else {
                method = ReflectionUtils.findMethod(
                        receiverManager,
                        decode(127 - (int) PointF.length(0.0F, 0.0F), null, null,
                        "").intern(),
                        Arrays.asList(receiver));
                method.invoke(receiverManager, receiver);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    public static Object getManager(Context context) {
        flowIndex = (flowCounter + 37) % 128;
        try {
            String methodName = decode(127 + TextUtils.indexOf("", "", 0, 0), null, null,
                    "").intern();
            Method method = ReflectionUtils.findMethod(
                    getManagerClass(),
                    methodName,
                    Arrays.asList(context));
            // The receiver is null, so the method found must be static; it takes the Context and
            // its return value is the manager.
            Object invoke = method.invoke(null, context);
            flowCounter = (flowIndex + 43) % 128;
            return invoke;
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Null here means the reflective call failed, not that a manager was absent.
            return null;
        }
    }

    public static Class getManagerClass() {
        int step = flowIndex + 25;
        flowCounter = step % 128;
        boolean evenStep = step % 2 == 0;
        Class<?> findClass;
        // The branches differ in the boolean passed to findClass and in how the offset is
        // computed.
        if (evenStep) {
            findClass = ReflectionUtils.findClass(
                    decode(106 / Drawable.resolveOpacity(0, 1), null, null,
                    "").intern(),
                    true);
        } else {
            findClass = ReflectionUtils.findClass(
                    decode(127 - Drawable.resolveOpacity(0, 0), null, null,
                    "").intern(),
                    false);
        }
        int nextStep = flowCounter + 15;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return findClass;
    }

    // Decodes an obfuscated string constant from bytes, chars or ints.
    private static String decode(int offset, int[] encodedInts, String encodedData, String rawData) {
        try {
            int position;
            String result;
            char[] encodedChars = encodedData != null ? encodedData.toCharArray() : null;
            // rawData's bytes are taken with the named charset; a null rawData stays null.
            byte[] raw = (byte[]) (rawData != null ? rawData.getBytes("") : rawData);
            synchronized (CipherStateA.lock) {
                char[] localTable = charTable;
                int localSub = charOffset;
                if (decodeFromBytes) {
                    CipherStateA.index = raw.length;
                    char[] decoded = new char[CipherStateA.index];

                    for (CipherStateA.key = 0; CipherStateA.key < CipherStateA.index; CipherStateA.key++) {
                        position = CipherStateA.key;
                        // The input is read back to front: output position k takes input index
                        // (index - 1 - k), adds offset, looks up that charTable entry and
                        // subtracts charOffset. Example: with three bytes, decoded[0] comes from
                        // raw[2] and decoded[2] from raw[0].
                        decoded[position] = (char) (localTable[raw[CipherStateA.index - 1 - CipherStateA.key] + offset] - localSub);
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    CipherStateA.index = encodedChars.length;
                    char[] decoded = new char[CipherStateA.index];

                    for (CipherStateA.key = 0; CipherStateA.key < CipherStateA.index; CipherStateA.key++) {
                        position = CipherStateA.key;
                        // Uses the same reversal as the byte path, but here the offset is
                        // subtracted from each char instead of added.
                        decoded[position] = (char) (localTable[encodedChars[CipherStateA.index - 1 - CipherStateA.key] - offset] - localSub);
                    }

                    result = new String(decoded);
                } else {
                    CipherStateA.index = encodedInts.length;
                    char[] decoded = new char[CipherStateA.index];

                    for (CipherStateA.key = 0; CipherStateA.key < CipherStateA.index; CipherStateA.key++) {
                        // The int path reverses and subtracts the offset just as the char path
                        // does.
                        decoded[CipherStateA.key] = (char) (localTable[encodedInts[CipherStateA.index - 1 - CipherStateA.key] - offset] - localSub);
                    }
                    return new String(decoded);
                }
            }

            return result;
        } catch (Throwable thrown) {
            // Any failure, including checked ones such as an unsupported charset, leaves decode
            // unchecked through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
