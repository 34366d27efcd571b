package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Reports the static Facebook native ad's load and click (NativeFAN) to the engine as native (2)
 * events of NativeFAN.adsLocation: 0 loaded, 2 error, 3 clicked. View and finish are sent by
 * NativeFAN itself.
 */
class NativeFANListener implements NativeAdListener
{
    @Override
    public void onAdLoaded(Ad ad)
    {
        JavaUtils.AdsManagerLogInfo("NativeFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        FAN.NotifyEvent(2, 0, NativeFAN.adsLocation);
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        JavaUtils.AdsManagerLogError("NativeFANListener.java", "onError", adError.getErrorCode() + ": " + adError.getErrorMessage());
        FAN.NotifyEvent(2, 2, adError.getErrorCode(), NativeFAN.adsLocation);
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        FAN.NotifyEvent(2, 3, NativeFAN.adsLocation);
    }

    @Override
    public void onMediaDownloaded(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
