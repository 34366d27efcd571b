/*
 * Task2 that passes a prepared events list, unchanged and raw-typed, to the owning EventsRequest's
 * callback when it is executed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class EventsRequestResult extends Task2 {
    private List events;
    private EventsRequest owner;

    EventsRequestResult(EventsRequest owner, List events) {
        this.owner = owner;
        this.events = events;
    }


    @Override
    public void execute() {
        this.owner.callback.onEvents(this.events);
    }
}
