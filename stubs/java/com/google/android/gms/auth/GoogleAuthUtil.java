// Stand-in for Google Play services' GoogleAuthUtil: there is no Play services token cache here, so invalidating a token only logs it.
package com.google.android.gms.auth;

import android.content.Context;
import android.util.Log;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static void invalidateToken(Context context, String token) {
        Log.i("GoogleAuthUtil", "invalidateToken: no token cache to clear");
    }
}
