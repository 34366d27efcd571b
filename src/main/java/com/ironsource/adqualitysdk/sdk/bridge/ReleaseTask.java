/*
 * Wraps another task so that running this one hands it to MainThreadDispatcher.execute.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ReleaseTask extends Task2 {

    private AbstractTask callback;

    ReleaseTask(AbstractTask task) {
        this.callback = task;
    }

    @Override
    public final void run() {
        MainThreadDispatcher.execute(this.callback);
    }
}
