/*
 * Makes a click listener run on the main thread. Each click is handed to the wrapped listener from
 * a task posted through MainThreadDispatcher, instead of on the thread that reported the click.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

final class ClickListenerWrapper implements ClickSource.Listener {
    final ClickSource.Listener wrapped;

    ClickListenerWrapper(ClickSource.Listener wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ClickSource.Listener
    public final void onClick(final ClickSource clickSource, final View view) {
        // onClick returns before the wrapped listener runs; the source and view are captured as
        // final for the posted task.
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                ClickListenerWrapper.this.wrapped.onClick(clickSource, view);
            }
        });
    }
}
