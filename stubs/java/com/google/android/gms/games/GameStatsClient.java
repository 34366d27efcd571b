/* Stand-in for GameStatsClient (Google Play Games Services v2): only the members the game calls. Recorded events stay buffered on the device: with no signed-in player the upload fails and they wait for the next one. */
package com.google.android.gms.games;

import com.google.android.gms.games.playergameevent.PlayerGameEvent;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class GameStatsClient {
    private final List<PlayerGameEvent> buffered = new ArrayList<>();

    public synchronized void recordEvent(PlayerGameEvent event) {
        buffered.add(event);
    }

    public synchronized void recordEvents(List<PlayerGameEvent> events) {
        buffered.addAll(events);
    }

    public Task<Void> requestEventsUpload() {
        return SignedOut.failure();
    }

    /** The events recorded and not uploaded yet. */
    public synchronized List<PlayerGameEvent> getBufferedEvents() {
        return new ArrayList<>(buffered);
    }
}
