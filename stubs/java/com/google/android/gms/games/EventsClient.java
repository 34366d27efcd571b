/* Stand-in for EventsClient (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. An increment without a player counts nowhere. */
package com.google.android.gms.games;

import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

public class EventsClient {
    public void increment(String eventId, int incrementAmount) {
    }

    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        return SignedOut.failure();
    }

    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        return SignedOut.failure();
    }
}
