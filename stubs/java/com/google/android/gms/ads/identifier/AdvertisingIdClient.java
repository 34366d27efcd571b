// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier), which
// AdsUtils reaches by reflection. Google Play services can't be had here: the lookup fails as on a
// device without them.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static int a;

    public static Object getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available");
    }
}
