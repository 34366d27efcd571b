/*
 * Suspending contract to track a named user event and to flush events.
 */
package com.moloco.sdk.internal.services.usertracker;

public interface UserEventTracker {

    Object trackEvent(String event, kotlin.coroutines.Continuation continuation);

    Object flushEvents(kotlin.coroutines.Continuation continuation);
}
