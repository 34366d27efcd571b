package com.solsatra.adsmanager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Receives the static AdMob native ad (NativeAdMob) and reports its load and click to the engine as
 * native (2) events of NativeAdMob.adsLocation: 0 loaded, 2 error, 3 clicked. View and finish are
 * sent by NativeAdMob itself.
 */
class NativeAdMobListener extends AdListener implements NativeContentAd.OnContentAdLoadedListener
{
    @Override
    public void onContentAdLoaded(NativeContentAd ad)
    {
        NativeAdMob.contentAd = ad;
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "Notify Event ADS_LOADED");
        AdMob.NotifyEvent(2, 0, 0, NativeAdMob.adsLocation);
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        JavaUtils.AdsManagerLogError("NativeAdMobListener.java", "onAdFailedToLoad", "errorCode = (" + errorCode + ")");
        AdMob.NotifyEvent(2, 2, errorCode, NativeAdMob.adsLocation);
    }

    @Override
    public void onAdOpened()
    {
        AdMob.NotifyEvent(2, 3, 0, NativeAdMob.adsLocation);
    }
}
