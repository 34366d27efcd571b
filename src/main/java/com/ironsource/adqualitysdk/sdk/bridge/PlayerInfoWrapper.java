/*
 * Moves media-player info callbacks onto the main thread. The source, the player and both int
 * values are passed unchanged to the wrapped callback from a posted task.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PlayerInfoWrapper implements PlayerInfoSource.Callback {
    final PlayerInfoSource.Callback wrapped;

    PlayerInfoWrapper(PlayerInfoSource.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.PlayerInfoSource.Callback
    public final boolean onPlayerInfo(final PlayerInfoSource playerInfoSource, final MediaPlayer mediaPlayer, final int i, final int i2) {
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                PlayerInfoWrapper.this.wrapped.onPlayerInfo(playerInfoSource, mediaPlayer, i, i2);
            }
        });
        // Always reports false here, because the wrapped callback has not yet run; its own boolean
        // result is discarded when it does.
        return false;
    }
}
