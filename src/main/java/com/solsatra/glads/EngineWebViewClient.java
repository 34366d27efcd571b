/*
 * Forwards page-load events from the engine to the AndroidWebView wrapper: finished loads, load
 * errors and lost render processes, and lets the wrapper veto navigation by URL. The page-start
 * and SSL-error callbacks only defer to the default behaviour.
 */
package com.solsatra.glads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EngineWebViewClient extends WebViewClient {

    AndroidWebView webView;

    EngineWebViewClient(AndroidWebView webView)
    {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        webView.OnFinishLoad();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The failure is reported as one string, the description and the URL joined by " - ", e.g.
        // "timeout - page.html".
        webView.OnFailedLoad(description + " - " + failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
    {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
        super.onRenderProcessGone(view, detail);
        webView.OnWebViewCrashed();
        // Returning true tells the platform that the app handled the lost render process, which
        // keeps the app process alive; under that contract this WebView can no longer be used.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // When the wrapper rejects the URL, returning true cancels the navigation; otherwise the
        // default decision applies.
        if (!webView.ShouldOpenURL(url))
            return true;

        return super.shouldOverrideUrlLoading(view, url);
    }
}
