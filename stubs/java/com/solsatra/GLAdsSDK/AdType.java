// Stand-in for the game maker's own ad SDK, whose ad server can't be had: its AdType enum.
package com.solsatra.GLAdsSDK;

public enum AdType
{
    Banner,
    Interstitial,
    Incentivized
}
