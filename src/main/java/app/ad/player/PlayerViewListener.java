/*
 * Callback that receives a player view together with the Android view attached for it.
 */
package app.ad.player;

import android.view.View;

public interface PlayerViewListener {
    void onViewAttached(PlayerView playerView, View view);
}
