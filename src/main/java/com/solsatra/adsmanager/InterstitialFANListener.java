/*
 * Forwards each Facebook interstitial callback to FAN.NotifyEvent, keyed by the ad's placement id
 * so the engine can tell placements apart. The error path uses the four-argument form, which
 * carries the SDK error code; the other callbacks use the three-argument form. Load and error are
 * also written to the log.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Reports the static Facebook interstitial's events (InterstitialFAN) to the engine as interstitial
 * (1) events of its placement: 0 loaded, 1 view, 2 error, 3 clicked, 4 finished.
 */
class InterstitialFANListener implements InterstitialAdListener
{
    @Override
    public void onAdLoaded(Ad ad)
    {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        FAN.NotifyEvent(1, 0, ad.getPlacementId());
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        JavaUtils.AdsManagerLogError("InterstitialFANListener.java", "onError", adError.getErrorCode() + ": " + adError.getErrorMessage());
        // The SDK's error code goes through as the event's code, after being logged together with
        // its message.
        FAN.NotifyEvent(1, 2, adError.getErrorCode(), ad.getPlacementId());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
        FAN.NotifyEvent(1, 1, ad.getPlacementId());
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        FAN.NotifyEvent(1, 3, ad.getPlacementId());
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        FAN.NotifyEvent(1, 4, ad.getPlacementId());
    }

    /**
     * Impressions send no event; the view is reported by onInterstitialDisplayed instead.
     */
    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
