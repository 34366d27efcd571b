/*
 * Adapts the loosely typed JsBridgeHandler callbacks to typed hooks. Each on* method casts its web
 * view argument to WebView and its activity argument to Activity. It then forwards the JSON
 * payload, and the extra value where there is one, to the matching handle* method. Every handle*
 * method here has an empty body, so a subclass overrides only the hooks it needs and the others do
 * nothing.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class JsBridgeAdapter implements JsBridgeHandler {
    /**
     * Default no-op. The WithValue hooks below get the same kind of payload plus an untyped extra
     * value.
     */
    public void handleAction(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void handleEvent(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void handleCommand(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void handleMessage(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void handleRequest(JSONObject jSONObject, WebView webView, Activity activity) {
    }

    public void handleActionWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    public void handleEventWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void onRequest(JSONObject jSONObject, Object webView, Object activity) {
        // A non-null argument of another type fails the cast with ClassCastException before the
        // hook runs. A null argument passes through the cast as null.
        handleRequest(jSONObject, (WebView) webView, (Activity) activity);
    }

    public void handleMessageWithValue(JSONObject jSONObject, WebView webView, Object obj, Activity activity) {
    }

    @Override
    public void onEvent(JSONObject jSONObject, Object webView, Object activity) {
        handleEvent(jSONObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onAction(JSONObject jSONObject, Object webView, Object activity) {
        handleAction(jSONObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onMessage(JSONObject jSONObject, Object webView, Object activity) {
        handleMessage(jSONObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onCommand(JSONObject jSONObject, Object webView, Object activity) {
        handleCommand(jSONObject, (WebView) webView, (Activity) activity);
    }

    @Override
    public void onMessageWithValue(JSONObject jSONObject, Object webView, Object obj, Object activity) {
        // The extra value is passed on uncast, as a plain Object.
        handleMessageWithValue(jSONObject, (WebView) webView, obj, (Activity) activity);
    }

    @Override
    public void onEventWithValue(JSONObject jSONObject, Object webView, Object obj, Object activity) {
        handleEventWithValue(jSONObject, (WebView) webView, obj, (Activity) activity);
    }

    @Override
    public void onActionWithValue(JSONObject jSONObject, Object webView, Object obj, Object activity) {
        handleActionWithValue(jSONObject, (WebView) webView, obj, (Activity) activity);
    }
}
