/* Stand-in for LeaderboardsClient (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public Task<Intent> getAllLeaderboardsIntent() {
        return SignedOut.failure();
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return SignedOut.failure();
    }

    public Task<Void> submitScoreImmediate(String leaderboardId, long score) {
        return SignedOut.failure();
    }
}
