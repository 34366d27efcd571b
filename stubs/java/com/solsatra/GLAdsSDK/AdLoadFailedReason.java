package com.solsatra.GLAdsSDK;

public enum AdLoadFailedReason
{
    Invalid_Server_Response,
    Network_Error,
    No_Ad_Available
}
