// Stand-in for the IAB Open Measurement SDK (partner build): the context of an HTML ad session.
package com.iab.omid.library.gameloft.adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    private AdSessionContext() {}

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView,
            String contentUrl, String customReferenceData) {
        if (partner == null) throw new IllegalArgumentException("Partner is null");
        if (webView == null) throw new IllegalArgumentException("WebView is null");
        return new AdSessionContext();
    }
}
