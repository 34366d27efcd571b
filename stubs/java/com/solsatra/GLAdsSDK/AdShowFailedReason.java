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
