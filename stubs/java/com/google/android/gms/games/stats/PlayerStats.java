/* Stand-in for PlayerStats (Google Play Games Services v2): only the members the game calls. -1 stands for a value that is unknown. */
package com.google.android.gms.games.stats;

public interface PlayerStats {
    float getAverageSessionLength();

    int getDaysSinceLastPlayed();

    int getNumberOfPurchases();

    int getNumberOfSessions();

    float getSessionPercentile();

    float getSpendPercentile();
}
