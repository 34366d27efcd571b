/*
 * Connects the host's plugin callbacks to the ads code: on start it hands the activity and parent
 * view to Utils, and it passes activity results on to GLAdsV3 unchanged.
 */
package com.solsatra.glads;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public class GLAdsV2Plugin implements plugin.PluginListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whether the result counts as handled is decided entirely by GLAdsV3.
        return GLAdsV3.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        Utils.SetActivity(activity);
        Utils.SetParentView(viewGroup);
    }

    /**
     * All four native pause and resume hooks are left empty, so lifecycle changes reach no ads
     * code through this class.
     */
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
