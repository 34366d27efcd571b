/*
 * Loads ironSource banners by creating a BannerLifecycleHandler for each load, given the activity
 * and the ironSource listener. destroyAd closes the ad of the handler held at that moment.
 */
package com.ironsource.adapters.custom.dorlebex;

import android.app.Activity;
import android.util.Log;

import com.ironsource.adapters.custom.dorlebex.utils.BannerLifecycleHandler;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.adunit.adapter.BaseBanner;
import com.ironsource.mediationsdk.adunit.adapter.listener.BannerAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.model.NetworkSettings;

import org.jetbrains.annotations.NotNull;

public class DorlebexCustomBanner extends BaseBanner<DorlebexCustomAdapter> {
    public static final String TAG = "DorlebexCustomBanner";
    /**
     * Holds the handler from the most recent loadAd and is null until the first load.
     */
    BannerLifecycleHandler bannerLifecycleHandler;



    public DorlebexCustomBanner(NetworkSettings networkSettings) {
        super(networkSettings);
        Log.d(TAG, "constructor");
    }

    @Override
    public void destroyAd(@NotNull AdData adData) {
        bannerLifecycleHandler.closeAd();
    }

    @Override
    public void loadAd(@NotNull AdData adData, @NotNull Activity activity, @NotNull ISBannerSize isBannerSize, @NotNull BannerAdListener bannerAdListener) {
        Log.d(TAG, "loadAd");
        // Each load replaces the field with a new handler, so destroyAd acts on the latest one
        // only.
        bannerLifecycleHandler = new BannerLifecycleHandler(activity, bannerAdListener);
        bannerLifecycleHandler.loadAd();
    }
}
