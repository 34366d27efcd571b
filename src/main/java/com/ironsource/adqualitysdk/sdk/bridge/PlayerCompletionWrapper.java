/*
 * Moves media-player completion callbacks onto the main thread. Each completion is re-posted
 * through MainThreadDispatcher to the wrapped callback with the same source and player.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.MediaPlayer;

final class PlayerCompletionWrapper implements CompletionSource.Callback {
    final CompletionSource.Callback wrapped;

    PlayerCompletionWrapper(CompletionSource.Callback wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.CompletionSource.Callback
    public final void onCompletion(final CompletionSource completionSource, final MediaPlayer mediaPlayer) {
        // The caller returns at once; the wrapped callback runs later, when the main thread
        // processes the task.
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                PlayerCompletionWrapper.this.wrapped.onCompletion(completionSource, mediaPlayer);
            }
        });
    }
}
