/* Stand-in for EventBuffer (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventBuffer implements Iterable<Event> {
    private final List<Event> events;

    EventBuffer(List<Event> events) {
        this.events = new ArrayList<>(events);
    }

    @Override
    public Iterator<Event> iterator() {
        return events.iterator();
    }

    public void release() {
        events.clear();
    }
}
