/*
 * Suspending contract that sends a string payload and yields a result object.
 */
package com.moloco.sdk.internal.ortb;

public interface OrtbClient {
    Object request(String payload, kotlin.coroutines.Continuation continuation);
}
