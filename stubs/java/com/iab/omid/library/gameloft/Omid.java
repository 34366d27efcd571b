// Stand-in for the IAB Open Measurement SDK (partner build) that OmSDK uses: its activation.
// No measurement service runs; sessions only keep their state.
package com.iab.omid.library.gameloft;

import android.content.Context;

public final class Omid {
    private static boolean active;

    private Omid() {}

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
