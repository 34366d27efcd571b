// Stand-in for the game maker's own ad SDK, whose ad server can't be had: its AdShowFailedReason enum.
package com.solsatra.GLAdsSDK;

public enum AdShowFailedReason
{
    Invalid_Server_Response,
    Network_Error,
    No_Ad_Available,
    Already_Showing,
    Cancelled,
    WebView_Crash
}
