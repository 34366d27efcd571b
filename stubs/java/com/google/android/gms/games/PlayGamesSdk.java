/* Stand-in for PlayGamesSdk (Google Play Games Services v2): only the members the game calls. Initialising only marks the SDK as set up. */
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
