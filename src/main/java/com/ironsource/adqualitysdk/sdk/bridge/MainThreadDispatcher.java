/*
 * Moves Task2 work either onto the Android main looper or onto one background HandlerThread,
 * immediately or after a delay. Both handlers are built once in the static initializer and read
 * back through getMainHandler and getWorkerHandler. runOnMainThread and runOffMainThread use
 * isMainThread to choose between running a task inline and posting it. The public methods also
 * step the shared nextSlot and slotIndex counters modulo 128. Errors raised while posting or while
 * starting the thread are caught and passed to Logger.log, with text built by decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class MainThreadDispatcher {
    // Rolling counters whose parity steers the control flow below.
    private static int nextSlot;
    private static int slotIndex;
    /**
     * Lookup table for decodeString; initFields sets it, together with keyOffset and the two key
     * flags, and nothing changes them afterwards.
     */
    private static char[] charTable;
    /**
     * Checked first in decodeString; while it is true, the byteSource path wins over both the char
     * path and the int path.
     */
    private static boolean useByteKeys;
    private static boolean useCharKeys;
    private static final Handler mainHandler;
    /**
     * Built by createWorkerHandler, which returns null if the thread cannot be started, so this
     * handler may be null.
     */
    private static final Handler workerHandler;
    private static int keyOffset;

    static {
        slotIndex = 1;
        // Must run before createWorkerHandler, because that method calls decodeString, which reads
        // the charTable, keyOffset and key flags set here.
        initFields();
        mainHandler = new Handler(Looper.getMainLooper());
        workerHandler = createWorkerHandler();
        slotIndex = (nextSlot + 95) % 128;
    }

    public static void runOnMainThread(Task2 task) {
        int sum = nextSlot + 103;
        slotIndex = sum % 128;
        if (sum % 2 == 0) {
            isMainThread();
            throw null;
        }
        // On the main thread the task runs synchronously before this method returns; from any
        // other thread it is only queued and runs later on the main looper.
        if (!isMainThread()) {
            postToMain(task);
            nextSlot = (slotIndex + 49) % 128;
        } else {
            task.run();
        }
    }

    public static void postToMain(Task2 task) {
        int sum = slotIndex + 1;
        nextSlot = sum % 128;
        int parity = sum % 2;
        try {
            if (parity == 0) {
                getMainHandler().post(task);
                return;
            }
            getMainHandler().post(task);
        } catch (Error error) {
            // Only Error subclasses are caught here; the failure is logged with the final flag
            // false and the task is not posted again.
            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.log(decodeString(null, 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, "").intern(), (decodeString(null, 127 - KeyEvent.getDeadChar(0, 0), null, "")).intern(), false);
            return;
        }
        throw null;
    }

    public static void runOffMainThread(Task2 task) {
        // This is the mirror of runOnMainThread: off the main thread the task runs inline, while a
        // call from the main thread hands it to the worker handler instead.
        if (isMainThread()) {
            int sum = slotIndex + 17;
            nextSlot = sum % 128;
            if (sum % 2 != 0) {
                postToWorker(task);
                throw null;
            } else {
                postToWorker(task);
                nextSlot = (slotIndex + 105) % 128;
            }
        } else {
            task.run();
        }
    }

    public static void postToWorker(Task2 task) {
        int sum = nextSlot + 43;
        slotIndex = sum % 128;
        int parity = sum % 2;
        try {
            if (parity != 0) {
                getWorkerHandler().post(task);
                return;
            }
            getWorkerHandler().post(task);
        } catch (Error error) {
            Logger.log(decodeString(null, (KeyEvent.getMaxKeyCode() >> 16) + 127, null, "").intern(), (decodeString(null, TextUtils.indexOf("", "", 0, 0) + 127, null, "")).intern(), false);
            return;
        }
        throw null;
    }

    public static void postToMainDelayed(Task2 task, long millis) {
        int sum = nextSlot + 115;
        slotIndex = sum % 128;
        int parity = sum % 2;
        try {
            if (parity != 0) {
                // The delay counts milliseconds of SystemClock.uptimeMillis, so time spent in deep
                // sleep does not count, and Handler treats a negative delay as zero.
                getMainHandler().postDelayed(task, millis);
                return;
            }
            getMainHandler().postDelayed(task, millis);
        } catch (Error error) {
            Logger.log(decodeString(null, 126 - TextUtils.indexOf("", '0'), null, "").intern(), (decodeString(null, 127 - View.getDefaultSize(0, 0), null, "")).intern(), false);
            return;
        }
        throw null;
    }

    public static void postToWorkerDelayed(Task2 task, long millis) {
        int sum = slotIndex + 39;
        nextSlot = sum % 128;
        int parity = sum % 2;
        try {
            if (parity == 0) {
                getWorkerHandler().postDelayed(task, millis);
                return;
            }
            getWorkerHandler().postDelayed(task, millis);
        } catch (Error error) {
            float minVolume = AudioTrack.getMinVolume();
            Logger.log(decodeString(null, 127 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), null, "").intern(), (decodeString(null, Color.green(0) + 127, null, "")).intern(), false);
            return;
        }
        throw null;
    }

    public static boolean isMainThread() {
        // Compares the calling thread's Looper with the main Looper; a thread with no Looper gets
        // null from myLooper and returns false.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            int sum = slotIndex + 113;
            int next = nextSlot = sum % 128;
            boolean zeroTest = sum % 2 == 0;
            int nextSum = next + 47;
            slotIndex = nextSum % 128;
            if (nextSum % 2 == 0) {
                int unused = 47 / 0;
            }
            return zeroTest;
        }
        return false;
    }

    public static Handler getMainHandler() {
        int sum = nextSlot + 49;
        slotIndex = sum % 128;
        if (sum % 2 == 0) {
            Handler handler = mainHandler;
            int unused = 87 / 0;
            return handler;
        }
        return mainHandler;
    }

    public static Handler getWorkerHandler() {
        // Unlike getMainHandler, this getter has no branch: it advances nextSlot and returns
        // whatever createWorkerHandler stored, which may be null.
        int current = slotIndex;
        Handler handler = workerHandler;
        nextSlot = (current + 21) % 128;
        return handler;
    }

    private static Handler createWorkerHandler() {
        HandlerThread workerThread;
        try {
            workerThread = new HandlerThread(decodeString(null, 127 - (ViewConfiguration.getEdgeSlop() >> 16), null, "").intern());
            slotIndex = (nextSlot + 21) % 128;

            // Makes up to three attempts: an Error from start or from building the Handler is
            // logged with the final flag true and the loop tries again. getLooper blocks until the
            // new thread has prepared its Looper, and if every attempt fails the method returns
            // null.
            for (int i = 0; i < 3; i++) {
                Handler handler;
                try {
                    workerThread.start();
                    handler = new Handler(workerThread.getLooper());
                } catch (Error e) {
                    Logger.log(decodeString(null, View.MeasureSpec.getMode(0) + 127, null, "").intern(), (decodeString(null, 127 - KeyEvent.keyCodeFromString(""), null, "")).intern(), true);
                    continue;
                }
                slotIndex = (nextSlot + 27) % 128;
                return handler;
            }

            return null;
        } catch (Error error) {
            long uptimeMillis = SystemClock.uptimeMillis();
            String message = decodeString(null, 128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, "").intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Logger.log(message, decodeString(null, 128 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), null, "").intern(), true);
        }

        return null;
    }

    static void initFields() {
        useCharKeys = true;
        useByteKeys = true;
        charTable = new char[]{};
        keyOffset = 262;
    }

    // Rebuilds a string by walking the source codes backwards and looking them up in charTable.
    private static String decodeString(int[] codes, int shift, String charSource, String byteSource) {
        try {
            byte[] bytes = byteSource == null ? null : byteSource.getBytes("");
            char[] chars = charSource == null ? null : charSource.toCharArray();

            // DecodeState3.index and DecodeState3.key are shared static fields that serve as the
            // loop bound and the counter, so concurrent callers must hold this lock to keep from
            // overwriting each other's progress.
            synchronized (DecodeState3.lock) {
                char[] buffer = charTable;
                int offset = keyOffset;
                char[] output;

                if (useByteKeys) {
                    output = new char[DecodeState3.index = bytes.length];
                    DecodeState3.key = 0;
                    while (DecodeState3.key < DecodeState3.index) {
                        // The byte path adds shift to the code, while the char and int paths
                        // subtract it.
                        output[DecodeState3.key] = (char) (buffer[bytes[DecodeState3.index - 1 - DecodeState3.key] + shift] - offset);
                        ++DecodeState3.key;
                    }
                    return new String(output);
                }

                if (useCharKeys) {
                    output = new char[DecodeState3.index = chars.length];
                    DecodeState3.key = 0;
                    while (DecodeState3.key < DecodeState3.index) {
                        output[DecodeState3.key] = (char) (buffer[chars[DecodeState3.index - 1 - DecodeState3.key] - shift] - offset);
                        ++DecodeState3.key;
                    }
                    return new String(output);
                }

                output = new char[DecodeState3.index = codes.length];
                DecodeState3.key = 0;
                while (DecodeState3.key < DecodeState3.index) {
                    output[DecodeState3.key] = (char) (buffer[codes[DecodeState3.index - 1 - DecodeState3.key] - shift] - offset);
                    ++DecodeState3.key;
                }
                return new String(output);
            }
        } catch (Throwable thrown) {
            // Any exception from getBytes, from a null source or from an out-of-range table index
            // is rethrown unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions escape without
        // a throws clause. The method never returns normally; callers write throw sneakyThrow(...)
        // only to satisfy the compiler's reachability checks.
        throw (T) thrown;
    }
}
