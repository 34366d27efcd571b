/*
 * Wraps a WebView, held weakly, and installs clients that combine the view's current client with a
 * supplied one. setWebViewClient and setWebChromeClient read the existing client through
 * WebViewClientHelper, build a JsWebViewClient or JsWebChromeClient from the old and new clients,
 * and set it on the view. The WebViewClient path also keeps the wrapper in clientRef for getClient
 * and records success in clientAttached for isClientAttached. Failures are logged with messages
 * from decode, and nothing is installed when the view has already been collected.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewWrapper {
    private static int stepSeed = 1;
    /**
     * Weak so the wrapper does not keep the view alive; getView returns null after collection, and
     * both setters then do nothing to the view.
     */
    private WeakReference<WebView> webView;
    private static int stepState;
    /**
     * Null until setWebViewClient succeeds; also weak, so getClient can return null later.
     */
    private WeakReference<JsBridge.Client> clientRef;
    /**
     * XORed into every character by decode.
     */
    private static long decodeKey = 7115891780940075309L;
    /**
     * True only after the last setWebViewClient installed its wrapper; false initially and after
     * any failed or skipped attempt.
     */
    private boolean clientAttached;

    public WebViewWrapper(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    private static void referenceChromeClient(JsBridge.Client client) {
        WeakReference<JsBridge.Client> ignored = new WeakReference<>(client);
        stepState = (stepSeed + 31) % 128;
    }

    private void setClient(JsBridge.Client client) {
        this.clientRef = new WeakReference<>(client);
        int step = stepSeed + 71;
        stepState = step % 128;
        if (step % 2 != 0) {
            int trap = 33 / 0;
        }
    }

    public final WebView getView() {
        int step = stepSeed + 121;
        stepState = step % 128;
        if (step % 2 != 0) {
            WebView webView = this.webView.get();
            throw null;
        } else {
            // Returns the view, or null once it has been garbage collected.
            return this.webView.get();
        }
    }

    public final JsBridge.Client getClient() {
        int seed = stepSeed;
        stepState = (seed + 27) % 128;
        WeakReference<JsBridge.Client> reference = this.clientRef;
        // Before any successful setWebViewClient there is no reference, and null is returned.
        if (reference != null) {
            seed += 39;
            stepState = seed % 128;
            if (seed % 2 != 0) {
                JsBridge.Client client = reference.get();
                int trap = 37 / 0;
                return client;
            }
            // May still return null if the wrapped client has been collected.
            return reference.get();
        } else {
            return null;
        }
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        WebView webView = this.getView();
        if (webView != null) {
            try {
                int step = stepState + 1;
                stepSeed = step % 128;
                WebChromeClient currentClient;
                if (step % 2 != 0) {
                    // The existing chrome client becomes the first argument of the wrapper,
                    // alongside the newly supplied one.
                    currentClient = WebViewClientHelper.getWebChromeClient(webView);
                } else {
                    WebViewClientHelper.getWebChromeClient(webView);
                    throw null;
                }

                stepState = (stepSeed + 23) % 128;
                // Like setWebViewClient, the current client is wrapped whether or not one is set.
                JsWebChromeClient wrappedClient = new JsWebChromeClient(currentClient, webChromeClient);
                referenceChromeClient(wrappedClient);
                webView.setWebChromeClient(wrappedClient);
            } catch (Exception e) {
                ErrorLogger2.logError(decode("", 32713 - View.combineMeasuredStates(0, 0)).intern(), decode("", 36529 - TextUtils.indexOf("", "")).intern(), e, false);
            }

        }
    }

    // XORs each character with its position times the key and with the class key.
    private static String decode(String encoded, int key) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // The lock guards XorDecodeState.key and index, which are shared static fields used during
        // the loop.
        synchronized(XorDecodeState.lock) {
            XorDecodeState.key = key;
            char[] decoded = new char[chars.length];

            for(XorDecodeState.index = 0; XorDecodeState.index < chars.length; ++XorDecodeState.index) {
                // Index times key is XORed into each char, then decodeKey, and the cast keeps the
                // low 16 bits. At index 0 only decodeKey applies; at index 2 with key 10, the char
                // is XORed with 20 and then decodeKey.
                decoded[XorDecodeState.index] = (char)(int)((long)(chars[XorDecodeState.index] ^ XorDecodeState.key * XorDecodeState.index) ^ decodeKey);
            }

            return new String(decoded);
        }
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        stepState = (stepSeed + 59) % 128;
        WebView view = this.getView();
        if (view != null) {
            try {
                // The current client is preserved inside the wrapper and wrapped whether or not
                // one is set.
                WebViewClient currentClient = WebViewClientHelper.getWebViewClient(view);
                JsWebViewClient wrappedClient = new JsWebViewClient(currentClient, webViewClient);
                WebViewWrapper that = this;
                that.setClient(wrappedClient);
                view.setWebViewClient(wrappedClient);
                // Set only after the view accepted the wrapper, so isClientAttached reflects a
                // completed installation.
                this.clientAttached = true;
                return;
            } catch (Exception e) {
                ErrorLogger2.logError(decode("", 0 + TextUtils.lastIndexOf("", (char) 48, 0) + 32714).intern(), decode("", 0 + TextUtils.getOffsetAfter("", 0) + 12289).intern(), e, false);
            }
        }

        // Reached when the view is gone or installation threw, so an earlier success is
        // overwritten with false.
        this.clientAttached = false;
        int step = stepSeed + 53;
        stepState = step % 128;
        if (step % 2 != 0) {
            int trap = 54 / 0;
        }
    }

    public final boolean isClientAttached() {
        int step = stepState + 35;
        stepSeed = step % 128;
        // Reports the outcome of the most recent setWebViewClient call.
        boolean attached = this.clientAttached;
        stepState = (step + 63) % 128;
        return attached;
    }
}
