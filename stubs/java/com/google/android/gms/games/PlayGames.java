/* Stand-in for PlayGames (Google Play Games Services v2): only the members the game calls. It hands out the clients; the games-stats client is one per process, so what it buffers stays. */
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static GameStatsClient gameStatsClient;

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient();
    }

    public static PlayerStatsClient getPlayerStatsClient(Activity activity) {
        return new PlayerStatsClient();
    }

    public static synchronized GameStatsClient getGameStatsClient(Activity activity) {
        if (gameStatsClient == null) {
            gameStatsClient = new GameStatsClient();
        }
        return gameStatsClient;
    }
}
