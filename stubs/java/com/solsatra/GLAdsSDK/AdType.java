package com.solsatra.GLAdsSDK;

public enum AdType
{
    Banner,
    Interstitial,
    Incentivized
}
