/* Stand-in for Player (Google Play Games Services v2): only the members the game calls.  */
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();

    String getDisplayName();

    String getIconImageUrl();
}
