/*
 * Forwards plugin lifecycle calls to the static GoogleInAppUpdate helper. Plugin start binds the
 * helper to the activity with Init, and every pre-native resume calls OnResume to continue or
 * finish an in-app update.
 */
package com.solsatra.android.ANMP.GloftDYHM.GoogleInAppUpdate;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

public class GoogleInAppUpdater implements PluginListener {

    private final String pluginName = "GoogleInAppUpdate";

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        GoogleInAppUpdate.Init(activity);
    }

    @Override
    public void onPreNativePause() {

    }

    @Override
    public void onPreNativeResume() {
        GoogleInAppUpdate.OnResume();
    }

    @Override
    public void onPostNativeResume() {

    }

    @Override
    public void onPostNativePause() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for every request code and result, not only for the update flow's request.
        return true;
    }
}
