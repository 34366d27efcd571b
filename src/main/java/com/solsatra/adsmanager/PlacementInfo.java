package com.solsatra.adsmanager;

/**
 * Binds an SDK placement id to the game's ads location that requested it and to its ad type
 * (1 interstitial, 3 incentivized).
 */
class PlacementInfo
{
    final String adsLocation;
    final String sdkLocation;
    final int type;

    PlacementInfo(String adsLocation, String sdkLocation, int type)
    {
        this.adsLocation = adsLocation;
        this.sdkLocation = sdkLocation;
        this.type = type;
    }
}
