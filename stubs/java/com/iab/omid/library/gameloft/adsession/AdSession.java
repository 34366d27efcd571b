// Stand-in for the IAB Open Measurement SDK (partner build): an ad session, which only keeps its
// state (started, finished); nothing is measured or sent.
package com.iab.omid.library.gameloft.adsession;

import android.view.View;

import com.iab.omid.library.gameloft.Omid;

public final class AdSession {
    final AdSessionConfiguration configuration;
    boolean started;
    boolean finished;

    private AdSession(AdSessionConfiguration configuration) {
        this.configuration = configuration;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!Omid.isActive()) throw new IllegalStateException("Method called before OM SDK activation");
        if (configuration == null || context == null) throw new IllegalArgumentException("Configuration or context is null");
        return new AdSession(configuration);
    }

    public void registerAdView(View view) {
        if (finished) return;
        if (view == null) throw new IllegalArgumentException("AdView is null");
    }

    public void start() {
        if (!finished) started = true;
    }

    public void finish() {
        if (started) finished = true;
    }
}
