// Stand-in for the Moat viewability analytics SDK (partner build): makes the web ad trackers.
package com.moat.analytics.mobile.glft;

import android.webkit.WebView;

public final class MoatFactory {
    private MoatFactory() {}

    public static MoatFactory create() {
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        if (!MoatAnalytics.getInstance().started) throw new IllegalStateException("MoatAnalytics is not started");
        if (webView == null) throw new IllegalArgumentException("WebView is null");
        return new WebAdTracker(webView);
    }
}
