// Stand-in for the game maker's own ad SDK, whose ad server can't be had: the listener of its events.
package com.solsatra.GLAdsSDK;

/** The events of GLAdsSDK, for one ad type and instance id each. */
public interface GLAdsSDKListener
{
    void AdWasLoaded(AdType adType, String instanceId);

    void AdLoadFailed(AdType adType, String instanceId, AdLoadFailedReason reason);

    void AdWillShow(AdType adType, String instanceId);

    void AdShowFailed(AdType adType, String instanceId, AdShowFailedReason reason);

    void AdClicked(AdType adType, String instanceId);

    void AdRewarded(AdType adType, String instanceId);

    void AdWasClosed(AdType adType, String instanceId);

    void AdHasExpired(AdType adType, String instanceId);
}
