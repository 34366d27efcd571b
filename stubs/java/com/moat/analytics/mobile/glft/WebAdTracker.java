// Stand-in for the Moat viewability analytics SDK (partner build): the tracker of one web ad.
// Nothing is measured or sent; starting only checks that the ad's WebView is still there.
package com.moat.analytics.mobile.glft;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebAdTracker {
    private final WeakReference<WebView> webView;

    WebAdTracker(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    public void setActivity(Activity activity) {
    }

    public void startTracking() {
        if (webView.get() == null) throw new IllegalStateException("WebView is gone");
    }

    public void stopTracking() {
    }
}
