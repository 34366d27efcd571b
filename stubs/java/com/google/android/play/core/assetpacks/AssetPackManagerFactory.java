// Stand-in for Play Asset Delivery's AssetPackManagerFactory (Play Core).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class AssetPackManagerFactory {
    private static AssetPackManager instance;

    /** One manager for the application. */
    public static synchronized AssetPackManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new AssetPackManager(context.getApplicationContext());
        return instance;
    }
}
