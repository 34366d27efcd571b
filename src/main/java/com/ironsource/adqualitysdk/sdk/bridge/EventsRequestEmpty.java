/*
 * Task2 that hands the owning EventsRequest's callback a new empty ArrayList, so the callback
 * receives an empty list rather than null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;

final class EventsRequestEmpty extends Task2 {
    private EventsRequest owner;

    EventsRequestEmpty(EventsRequest owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.callback.onEvents(new ArrayList<>());
    }
}
