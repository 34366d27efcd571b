// Stand-in for the AppLovin SDK's ad service: a load ends in no-fill.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
    }
}
