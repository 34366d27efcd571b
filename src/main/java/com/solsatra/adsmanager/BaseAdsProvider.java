package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Banner.BaseBannerObject;
import com.solsatra.adsmanager.Incentivized.BaseIncentivizedObject;
import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;
import com.solsatra.adsmanager.Native.BaseNativeObject;

/**
 * An ad network as the engine sees it. The engine creates a provider with the address of its own
 * counterpart, configures it and requests ads; each On* callback reports back to that counterpart
 * through a native, and the ad objects handed over are what the engine then shows.
 */
public abstract class BaseAdsProvider
{
    // Ad types and events, with the codes that the engine reads from every ads module.
    static final int BANNER = 0, INTERSTITIAL = 1, NATIVE = 2, INCENTIVIZED = 3;
    static final int EVENT_DISPLAY = 1, EVENT_SHOW_ERROR = 2, EVENT_CLICK = 3, EVENT_CLOSE = 4, EVENT_REFRESHED = 6, EVENT_LOAD_ERROR = 8;

    private final long cptr;

    public BaseAdsProvider(long cptr)
    {
        this.cptr = cptr;
    }

    public void RequestBanner()
    {
    }

    public void RequestInterstitial()
    {
    }

    public void RequestIncentivized()
    {
    }

    public void RequestNative()
    {
    }

    public void OnConfigurationSucceeded()
    {
        NativeOnConfigured(cptr, true);
    }

    public void OnConfigurationFailed()
    {
        NativeOnConfigured(cptr, false);
    }

    public void OnBannerAvailable(BaseBannerObject banner)
    {
        NativeOnAdAvailable(cptr, BANNER, banner);
    }

    public void OnInterstitialAvailable(BaseInterstitialObject interstitial)
    {
        NativeOnAdAvailable(cptr, INTERSTITIAL, interstitial);
    }

    public void OnIncentivizedAvailable(BaseIncentivizedObject incentivized)
    {
        NativeOnAdAvailable(cptr, INCENTIVIZED, incentivized);
    }

    public void OnNativeAvailable(BaseNativeObject nativeAd)
    {
        NativeOnAdAvailable(cptr, NATIVE, nativeAd);
    }

    /** An incentivized ad loaded from a bid; providerTag tells the engine which network won it. */
    public void OnProgrammaticIncentivizedAvailable(long providerTag, BaseIncentivizedObject incentivized)
    {
        NativeOnProgrammaticIncentivizedAvailable(cptr, providerTag, incentivized);
    }

    public void OnBannerLoadError(int errorCode, String sdkLocation)
    {
        NotifyAdEvent(BANNER, EVENT_LOAD_ERROR, errorCode, sdkLocation);
    }

    public void OnInterstitialLoadError(int errorCode, String sdkLocation)
    {
        NotifyAdEvent(INTERSTITIAL, EVENT_LOAD_ERROR, errorCode, sdkLocation);
    }

    public void OnIncentivizedLoadError(int errorCode, String sdkLocation)
    {
        NotifyAdEvent(INCENTIVIZED, EVENT_LOAD_ERROR, errorCode, sdkLocation);
    }

    public void OnNativeLoadError(int errorCode, String sdkLocation)
    {
        NotifyAdEvent(NATIVE, EVENT_LOAD_ERROR, errorCode, sdkLocation);
    }

    /** A full-screen ad takes over: the game mutes its audio until OnResumeGameAudio. */
    public void OnPauseGameAudio()
    {
        NativeOnGameAudio(cptr, true);
    }

    public void OnResumeGameAudio()
    {
        NativeOnGameAudio(cptr, false);
    }

    void NotifyAdEvent(int adType, int event, int errorCode, String sdkLocation)
    {
        NativeOnAdEvent(cptr, adType, event, errorCode, sdkLocation);
    }

    void NotifyReward(String reward, boolean granted, String sdkLocation)
    {
        NativeOnReward(cptr, reward, granted, sdkLocation);
    }

    private static native void NativeOnConfigured(long provider, boolean succeeded);
    private static native void NativeOnAdAvailable(long provider, int adType, Object ad);
    private static native void NativeOnProgrammaticIncentivizedAvailable(long provider, long providerTag, Object ad);
    private static native void NativeOnAdEvent(long provider, int adType, int event, int errorCode, String sdkLocation);
    private static native void NativeOnReward(long provider, String reward, boolean granted, String sdkLocation);
    private static native void NativeOnGameAudio(long provider, boolean paused);
}
