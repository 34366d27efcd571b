// Stand-in for the Moat viewability analytics SDK (partner build): the tracker of one web ad, which
// only keeps its state (activity, tracking); nothing is measured or sent.
package com.moat.analytics.mobile.glft;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebAdTracker {
    private final WeakReference<WebView> webView;
    private WeakReference<Activity> activity;
    boolean tracking;

    WebAdTracker(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void startTracking() {
        if (webView.get() == null) throw new IllegalStateException("WebView is gone");
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
