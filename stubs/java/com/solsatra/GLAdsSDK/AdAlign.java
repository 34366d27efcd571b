// Stand-in for the game maker's own ad SDK, whose ad server can't be had: its AdAlign enum.
package com.solsatra.GLAdsSDK;

/** The corner or edge a banner position is measured from. */
public enum AdAlign
{
    Bottom_Center
}
