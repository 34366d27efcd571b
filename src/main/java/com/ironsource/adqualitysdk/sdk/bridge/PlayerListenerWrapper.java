/*
 * Moves media-player event callbacks onto the main thread. Each event is re-posted through
 * MainThreadDispatcher to the wrapped callback with the same source and player.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PlayerListenerWrapper implements PlayerEventSource.Callback {
    final PlayerEventSource.Callback wrapped;

    PlayerListenerWrapper(PlayerEventSource.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.PlayerEventSource.Callback
    public final void onPlayerEvent(final PlayerEventSource playerEventSource, final MediaPlayer mediaPlayer) {
        // The caller returns at once; the wrapped callback runs later, when the main thread
        // processes the task.
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                PlayerListenerWrapper.this.wrapped.onPlayerEvent(playerEventSource, mediaPlayer);
            }
        });
    }
}
