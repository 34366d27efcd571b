/*
 * Logging helpers. Debug and DebugException write to logcat directly, while Error, Info and Warn
 * forward to native code with levels 3, 1 and 2. The native calls are skipped for a null message
 * or a log id of 0, so an id of 0 turns them off.
 */
package com.solsatra.legal;

import android.util.Log;

import androidx.annotation.NonNull;

public final class LegalLog {

    private static native void NativeSendLog(int logId, int logLevel, @NonNull String message);

    public static void Debug(final @NonNull String message) {
        if (message != null) {
            Log.d("LegalJava", message);
        }
    }

    public static void DebugException(final @NonNull Exception e) {
        if (e != null) {
            Log.e("LegalJava", e.getMessage(), e);
        }
    }

    public static void Error(final int logId, final @NonNull String message) {
        if (message != null && logId != 0) {
            NativeSendLog(logId, 3, message);
        }
    }

    public static void Info(final int logId, final @NonNull String message) {
        if (message != null && logId != 0) {
            NativeSendLog(logId, 1, message);
        }
    }

    public static void Warn(final int logId, final @NonNull String message) {
        if (message != null && logId != 0) {
            NativeSendLog(logId, 2, message);
        }
    }
}
