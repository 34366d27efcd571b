/*
 * Moves touch callbacks onto the main thread. Each touch is re-posted through MainThreadDispatcher
 * to the wrapped listener with the same source, view and motion event.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.MotionEvent;
import android.view.View;

final class TouchListenerWrapper implements TouchSource.Listener {
    final TouchSource.Listener wrapped;

    TouchListenerWrapper(TouchSource.Listener wrapped) {
        this.wrapped = wrapped;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.TouchSource.Listener
    public final boolean onTouch(final TouchSource touchSource, final View view, final MotionEvent motionEvent) {
        // The motion event object is handed over as captured; the wrapped listener sees it only
        // after this onTouch has returned.
        MainThreadDispatcher.post(new Task2() {
            @Override // com.ironsource.adqualitysdk.sdk.bridge.Task2
            public final void run() {
                TouchListenerWrapper.this.wrapped.onTouch(touchSource, view, motionEvent);
            }
        });
        // Always reports false, because the wrapped listener's answer only exists later and is
        // discarded.
        return false;
    }
}
