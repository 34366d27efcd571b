// Stand-in for ironSource mediation's base of a network adapter: what mediation calls on it, and
// the helpers an adapter uses. Mediation (the host) creates adapters through startAdapter.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;

import org.json.JSONObject;

public abstract class AbstractAdapter {
    private final String providerName;
    protected LoadWhileShowSupportState mLWSSupportState = LoadWhileShowSupportState.NONE;

    public AbstractAdapter(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    protected void postOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public abstract String getVersion();

    public abstract String getCoreSDKVersion();

    public abstract void initBanners(String appKey, String userId, JSONObject config, BannerSmashListener listener);

    public abstract void loadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener);

    public abstract void reloadBanner(IronSourceBannerLayout banner, JSONObject config, BannerSmashListener listener);

    public abstract void destroyBanner(JSONObject config);

    public abstract void initRewardedVideo(String appKey, String userId, JSONObject config, RewardedVideoSmashListener listener);

    public abstract void fetchRewardedVideoForAutomaticLoad(JSONObject config, RewardedVideoSmashListener listener);

    public abstract boolean isRewardedVideoAvailable(JSONObject config);

    public abstract void showRewardedVideo(JSONObject config, RewardedVideoSmashListener listener);

    public abstract void initInterstitial(String appKey, String userId, JSONObject config, InterstitialSmashListener listener);

    public abstract void loadInterstitial(JSONObject config, InterstitialSmashListener listener);

    public abstract boolean isInterstitialReady(JSONObject config);

    public abstract void showInterstitial(JSONObject config, InterstitialSmashListener listener);
}
