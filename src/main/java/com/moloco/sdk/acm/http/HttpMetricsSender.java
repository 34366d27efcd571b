/*
 * Suspending contract for sending operational metrics, with a one-argument callback function
 * passed alongside.
 */
package com.moloco.sdk.acm.http;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface HttpMetricsSender {
    Object send(OperationalMetrics operationalMetrics, Function1 callback, Continuation continuation);
}
