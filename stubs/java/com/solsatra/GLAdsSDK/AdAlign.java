package com.solsatra.GLAdsSDK;

/** The corner or edge a banner position is measured from. */
public enum AdAlign
{
    Bottom_Center
}
