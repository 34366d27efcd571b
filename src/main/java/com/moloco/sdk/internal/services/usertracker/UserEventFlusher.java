package com.moloco.sdk.internal.services.usertracker;

/**
 * Flush-only view with the same signature as UserEventTracker.flushEvents.
 */
public interface UserEventFlusher {
    Object flushEvents(n9.c_2 continuation);
}
