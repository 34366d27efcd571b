/* Stand-in for AchievementsClient (Google Play Games Services v2): only the members the game calls. No player is signed in here, so requests fail with SIGN_IN_REQUIRED. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public Task<Intent> getAchievementsIntent() {
        return SignedOut.failure();
    }

    public Task<Void> unlockImmediate(String id) {
        return SignedOut.failure();
    }

    public Task<Boolean> setStepsImmediate(String id, int numSteps) {
        return SignedOut.failure();
    }

    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        return SignedOut.failure();
    }
}
