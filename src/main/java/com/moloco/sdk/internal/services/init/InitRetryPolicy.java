/*
 * Suspending contract for waiting a duration and for scheduling a retry from a given retry state.
 */
package com.moloco.sdk.internal.services.init;

public interface InitRetryPolicy {
    Object delay(long duration, kotlin.coroutines.Continuation continuation);

    Object scheduleRetry(InitRetryState initRetryState, long duration, kotlin.coroutines.Continuation continuation);
}
