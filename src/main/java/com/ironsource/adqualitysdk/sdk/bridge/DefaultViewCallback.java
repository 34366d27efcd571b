/*
 * Supplies a do-nothing base handler for the JavaScript bridge. Each dispatch method casts the
 * bridge's untyped web view and activity arguments to View and Activity, then forwards them with
 * the message to the matching on-hook, whose default body is empty. Subclasses override only the
 * hooks they need, and the ad argument passes through as a plain Object.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class DefaultViewCallback implements JsBridgeHandler {
    /**
     * Empty by default; an override receives the same JSONObject the bridge handed to
     * dispatchViewAttached.
     */
    public void onViewAttached(JSONObject message, View webView, Activity activity) {
    }

    public void onViewDetached(JSONObject message, View webView, Activity activity) {
    }
    public void onViewClicked(JSONObject message, View webView, Activity activity){
    }

    public void onViewFocused(JSONObject message, View webView, Activity activity) {
    }

    public void onViewHidden(JSONObject message, View webView, Activity activity) {
    }

    /**
     * The ad-view hooks take an extra ad argument that is never cast, so whatever object the
     * bridge supplies reaches an override as it is.
     */
    public void onAdViewAttached(JSONObject message, View webView, Object ad, Activity activity) {
    }

    public void onAdViewFocused(JSONObject message, View webView, Object ad, Activity activity) {
    }

    public void onAdViewHidden(JSONObject message, View webView, Object ad, Activity activity) {
    }

    // The bridge passes untyped arguments; cast them and forward to the typed callbacks.
    @Override
    public void dispatchViewAttached(JSONObject message, Object webView, Object activity) {
        // A webView that is not a View, or an activity that is not an Activity, fails here with
        // ClassCastException before any hook runs; null values cast without error and reach the
        // hook as null.
        onViewAttached(message, (View) webView, (Activity) activity);
    }

    @Override
    public void dispatchViewFocused(JSONObject message, Object webView, Object activity) {
        onViewFocused(message, (View) webView, (Activity) activity);
    }

    @Override
    public void dispatchViewDetached(JSONObject message, Object webView, Object activity) {
        onViewDetached(message, (View) webView, (Activity) activity);
    }

    @Override
    public void dispatchAdViewFocused(JSONObject message, Object webView, Object ad, Object activity) {
        onAdViewFocused(message, (View) webView, ad, (Activity) activity);
    }

    @Override
    public void dispatchViewHidden(JSONObject message, Object webView, Object activity) {
        onViewHidden(message, (View) webView, (Activity) activity);
    }

    @Override
    public void dispatchViewClicked(JSONObject message, Object webView, Object activity) {
        onViewClicked(message, (View) webView, (Activity) activity);
    }

    @Override
    public void dispatchAdViewAttached(JSONObject message, Object webView, Object ad, Object activity) {
        onAdViewAttached(message, (View) webView, ad, (Activity) activity);
    }

    @Override
    public void dispatchAdViewHidden(JSONObject message, Object webView, Object ad, Object activity) {
        onAdViewHidden(message, (View) webView, ad, (Activity) activity);
    }
}
