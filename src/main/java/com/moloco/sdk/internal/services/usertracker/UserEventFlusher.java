/*
 * Suspending contract whose single method flushes user events.
 */
package com.moloco.sdk.internal.services.usertracker;

public interface UserEventFlusher {
    Object flushEvents(kotlin.coroutines.Continuation continuation);
}
