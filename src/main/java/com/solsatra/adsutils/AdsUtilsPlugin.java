/*
 * At plugin start, passes the activity and view group to AdsUtils.Initialize. It returns false for
 * every activity result and does nothing on pause or resume.
 */
package com.solsatra.adsutils;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import plugin.PluginListener;

public class AdsUtilsPlugin implements PluginListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup) {
        AdsUtils.Initialize(activity, viewGroup);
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
