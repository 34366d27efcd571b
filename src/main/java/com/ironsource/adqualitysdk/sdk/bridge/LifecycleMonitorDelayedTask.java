/*
 * Run by LifecycleMonitor 500 ms after a pause; it marks the monitor paused and tells the listener
 * which activity paused.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class LifecycleMonitorDelayedTask extends Task2 {
    private LifecycleMonitor monitor;
    private Activity activity;
    LifecycleMonitorDelayedTask(LifecycleMonitor monitor, Activity activity){
        this.monitor = monitor;
        this.activity = activity;
    }

    @Override
    public void execute()
    {
        // The flag is set even when listener is null, so a later resume still clears it.
        this.monitor.paused = true;
        if (this.monitor.listener != null)
        {
            this.monitor.listener.onPaused(this.activity);
        }
    }
}
