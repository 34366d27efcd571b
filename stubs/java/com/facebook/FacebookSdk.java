/* Stand-in for the Facebook SDK's FacebookSdk: only the members the game calls. It keeps the settings; nothing is sent anywhere. */
package com.facebook;

public final class FacebookSdk {
    private static boolean autoInitEnabled;
    private static boolean autoLogAppEventsEnabled;
    private static boolean fullyInitialized;

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }
}
