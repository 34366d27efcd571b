package com.solsatra.adsmanager;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

/**
 * What the ads code shares with the program: the game's activity, the view group that ads post to
 * and are laid out in, the one that banners and native ads are added to, and a handler on the UI
 * thread. AdsManagerPlugin fills it when the program starts.
 */
public class AdsManager
{
    public static Activity mainActivity;
    public static ViewGroup mainViewGroup;
    public static ViewGroup bannerViewGroup;
    public static Handler handler;
}
