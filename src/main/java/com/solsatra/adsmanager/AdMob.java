package com.solsatra.adsmanager;

import android.os.Bundle;

/**
 * AdMob provider: banners, interstitials and native ads from placement pools. A placement popped
 * for a request stays out of its pool until its ad fails to load or is closed.
 * NotifyEvent reports the events of the static native ad (NativeAdMob) to the engine.
 */
public class AdMob extends BaseAdsProvider
{
    private static boolean hasUserConsent;

    public JavaUtils.PlacementState banners, interstitials, natives;

    public AdMob(long cptr)
    {
        super(cptr);
    }

    public void Configure(String[] bannerPlacements, String[] interstitialPlacements, String[] nativePlacements, boolean userConsent)
    {
        banners = new JavaUtils.PlacementState(bannerPlacements);
        interstitials = new JavaUtils.PlacementState(interstitialPlacements);
        natives = new JavaUtils.PlacementState(nativePlacements);
        hasUserConsent = userConsent;
        JavaUtils.AdsManagerLogInfo("AdMob.java", "Configure", "User consent set= (" + userConsent + ")");
        OnConfigurationSucceeded();
    }

    /** The request extras: without the user's consent, ads are not personalized ("npa"). */
    public static Bundle GetConsentBundle()
    {
        Bundle extras = new Bundle();
        if (!hasUserConsent)
            extras.putString("npa", "1");
        return extras;
    }

    @Override
    public void RequestBanner()
    {
        String placement = banners.PopValidPlacement();
        if (!placement.isEmpty())
            new AdMobBanner(this, placement).Load();
    }

    @Override
    public void RequestInterstitial()
    {
        String placement = interstitials.PopValidPlacement();
        if (!placement.isEmpty())
            new AdMobInterstitial(this, placement).Load();
    }

    @Override
    public void RequestNative()
    {
        String placement = natives.PopValidPlacement();
        if (!placement.isEmpty())
            new AdMobNative(this, placement).Load();
    }

    public static void NotifyEvent(int adType, int event, int errorCode, String adsLocation)
    {
        AdMobNotifyEvent(adType, event, errorCode, adsLocation);
    }

    private static native void AdMobNotifyEvent(int adType, int event, int errorCode, String adsLocation);
}
