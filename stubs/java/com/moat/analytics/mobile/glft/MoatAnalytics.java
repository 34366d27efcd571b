// Stand-in for the Moat viewability analytics SDK (partner build) that MoatSDK uses: its start.
// No measurement service runs: trackers measure and send nothing.
package com.moat.analytics.mobile.glft;

import android.app.Application;

public final class MoatAnalytics {
    private static final MoatAnalytics instance = new MoatAnalytics();
    boolean started;

    private MoatAnalytics() {}

    public static MoatAnalytics getInstance() {
        return instance;
    }

    public void start(Application application) {
        if (application == null) throw new IllegalArgumentException("Application is null");
        started = true;
    }
}
