package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

public class GLAdsV3Plugin implements PluginListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the web file chooser's request codes count as handled.
        return GLAdsV3.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        GLAdsV3.Initialize(activity, viewGroup);
    }

    @Override
    public void onPostNativePause() {
    }

    @Override
    public void onPostNativeResume() {
    }

    @Override
    public void onPreNativePause() {
    }

    @Override
    public void onPreNativeResume() {
    }
}
