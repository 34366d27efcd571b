package com.solsatra.adsmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import plugin.PluginListener;

/**
 * Joins the ads code to the program: on start it hands AdsManager the activity and the game's root
 * layout, in which banners and native ads are laid out too.
 */
public class AdsManagerPlugin implements PluginListener
{
    @Override
    public void onPluginStart(Activity activity, ViewGroup viewGroup)
    {
        AdsManager.mainActivity = activity;
        AdsManager.mainViewGroup = viewGroup;
        AdsManager.bannerViewGroup = viewGroup;
        AdsManager.handler = new Handler(Looper.getMainLooper());
        // Phones get the small banner sizes; a tablet's smallest width is 600dp or more.
        JavaUtils.isPhone = activity.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    @Override
    public void onPreNativeResume()
    {
    }

    @Override
    public void onPostNativeResume()
    {
    }

    @Override
    public void onPreNativePause()
    {
    }

    @Override
    public void onPostNativePause()
    {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }
}
