// Stand-in for the game maker's own ad SDK, whose ad server can't be had: it fills no ad.
package com.solsatra.GLAdsSDK;

/**
 * The game's own ad SDK, as the mediation adapter calls it. Its ads come from the game's ad
 * server, which can't be had here: it fills no ad, so every load ends in No_Ad_Available and every
 * show in a show failure, through the listener given to Initialize.
 */
public class GLAdsSDK
{
    public static final String VersionString = "1.0";

    private static GLAdsSDKListener listener;

    public static void Initialize(GLAdsSDKListener sdkListener)
    {
        listener = sdkListener;
    }

    public static void LoadAd(AdType adType, String instanceId)
    {
        if (listener != null)
            listener.AdLoadFailed(adType, instanceId, AdLoadFailedReason.No_Ad_Available);
    }

    public static boolean IsAdLoaded(AdType adType, String instanceId)
    {
        return false;
    }

    public static void ShowLoadedAd(AdType adType, String instanceId)
    {
        if (listener != null)
            listener.AdShowFailed(adType, instanceId, AdShowFailedReason.No_Ad_Available);
    }

    /** Hides the shown ad of that type; none is ever shown here. */
    public static void HideAd(AdType adType)
    {
    }

    /** Places the banner at (x, y) from the given corner; no banner is ever shown here. */
    public static void SetBannerPosition(int x, int y, AdAlign align)
    {
    }
}
