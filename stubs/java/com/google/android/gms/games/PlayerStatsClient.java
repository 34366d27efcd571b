/* Stand-in for PlayerStatsClient (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. */
package com.google.android.gms.games;

import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

public class PlayerStatsClient {
    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return SignedOut.failure();
    }
}
