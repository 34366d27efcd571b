package com.solsatra.adsmanager;

/**
 * Meta Audience Network provider: banners, interstitials, incentivized and native ads from
 * placement pools, plus one incentivized placement loaded from a bid. A placement popped for a
 * request stays out of its pool until its ad is closed or destroyed.
 * NotifyEvent reports the events of the static ads (InterstitialFAN, NativeFAN) to the engine.
 */
public class FAN extends BaseAdsProvider
{
    public JavaUtils.PlacementState banners, interstitials, incentivized, natives;
    public String programmaticIncentivizedLocation;

    public FAN(long cptr)
    {
        super(cptr);
    }

    public void Configure(String[] bannerPlacements, String[] interstitialPlacements, String[] incentivizedPlacements, String[] nativePlacements)
    {
        banners = new JavaUtils.PlacementState(bannerPlacements);
        interstitials = new JavaUtils.PlacementState(interstitialPlacements);
        incentivized = new JavaUtils.PlacementState(incentivizedPlacements);
        natives = new JavaUtils.PlacementState(nativePlacements);
        OnConfigurationSucceeded();
    }

    @Override
    public void RequestBanner()
    {
        String placement = banners.PopValidPlacement();
        if (!placement.isEmpty())
            new FANBanner(this, placement).Load();
    }

    @Override
    public void RequestInterstitial()
    {
        String placement = interstitials.PopValidPlacement();
        if (!placement.isEmpty())
            new FANInterstitial(this, placement).Load();
    }

    @Override
    public void RequestIncentivized()
    {
        String placement = incentivized.PopValidPlacement();
        if (!placement.isEmpty())
            new FANIncentivized(this, placement).Load();
    }

    /** Loads the incentivized ad of a won bid; it is reported through OnProgrammaticIncentivizedAvailable. */
    public void RequestProgrammaticIncentivized(String placement, String payload)
    {
        programmaticIncentivizedLocation = placement;
        new FANIncentivized(this, placement).LoadWithPayload(payload);
    }

    @Override
    public void RequestNative()
    {
        String placement = natives.PopValidPlacement();
        if (!placement.isEmpty())
            new FANNative(this, placement).Load();
    }

    public static void NotifyEvent(int adType, int event, String adsLocation)
    {
        FANNotifyEvent(adType, event, 0, adsLocation);
    }

    public static void NotifyEvent(int adType, int event, int errorCode, String adsLocation)
    {
        FANNotifyEvent(adType, event, errorCode, adsLocation);
    }

    private static native void FANNotifyEvent(int adType, int event, int errorCode, String adsLocation);
}
