// Stand-in for the game maker's own ad SDK, whose ad server can't be had: its AdLoadFailedReason enum.
package com.solsatra.GLAdsSDK;

public enum AdLoadFailedReason
{
    Invalid_Server_Response,
    Network_Error,
    No_Ad_Available
}
