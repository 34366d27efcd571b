/*
 * Exposes a static clearState hook, annotated VisibleForTesting for use from tests.
 */
package com.moloco.sdk.internal.error;

import androidx.annotation.VisibleForTesting;

public final class ErrorReportingTestHooks {

    @VisibleForTesting
    public static void clearState() {
    }
}
