/*
 * Moves media-player error callbacks onto the main thread. Each error is re-posted through
 * MainThreadDispatcher to the wrapped callback with the same source and player.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PlayerErrorWrapper implements PlayerErrorSource.Callback {
    final PlayerErrorSource.Callback wrapped;

    PlayerErrorWrapper(PlayerErrorSource.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.PlayerErrorSource.Callback
    public final void onError(final PlayerErrorSource playerErrorSource, final MediaPlayer mediaPlayer) {
        // The caller returns at once; the wrapped callback runs later, when the main thread
        // processes the task.
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                PlayerErrorWrapper.this.wrapped.onError(playerErrorSource, mediaPlayer);
            }
        });
    }
}
