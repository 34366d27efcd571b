/* Stand-in for PlayersClient (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    public Task<String> getCurrentPlayerId() {
        return SignedOut.failure();
    }

    public Task<Player> getCurrentPlayer() {
        return SignedOut.failure();
    }

    public Task<AnnotatedData<Player>> loadPlayer(String playerId) {
        return SignedOut.failure();
    }
}
