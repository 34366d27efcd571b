// Stand-in for the AppLovin SDK's configuration, handed over when initialization ends.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
