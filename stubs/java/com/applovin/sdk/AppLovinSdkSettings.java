// Stand-in for the AppLovin SDK's settings.
package com.applovin.sdk;

/**
 * Both flags are stored but change nothing.
 */
public class AppLovinSdkSettings {
    boolean testAdsEnabled;
    boolean verboseLogging;

    public void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }
}
