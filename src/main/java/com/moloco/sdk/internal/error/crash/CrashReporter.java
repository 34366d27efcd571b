/*
 * Suspending contract for reporting a crash, taking only the coroutine continuation.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.coroutines.Continuation;

public interface CrashReporter {
    Object reportCrash(Continuation continuation);
}
