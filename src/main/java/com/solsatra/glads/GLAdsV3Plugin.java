package com.solsatra.glads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The listed GLAds plugin: GLAdsV2Plugin's hooks, started through GLAdsV3.Initialize.
 */
public class GLAdsV3Plugin extends GLAdsV2Plugin {
    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        GLAdsV3.Initialize(activity, viewGroup);
    }
}
