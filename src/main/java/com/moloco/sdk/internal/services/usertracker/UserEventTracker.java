package com.moloco.sdk.internal.services.usertracker;

/**
 * Tracks events by string name and flushes them on request.
 */
public interface UserEventTracker {

    Object trackEvent(String event, n9.c_2 continuation);

    Object flushEvents(n9.c_2 continuation);
}
