package com.moloco.sdk.internal.error.crash;

import n9.c_2;

/**
 * Reports a crash. It takes no crash data, only the continuation.
 */
public interface CrashReporter {
    Object reportCrash(c_2 continuation);
}
