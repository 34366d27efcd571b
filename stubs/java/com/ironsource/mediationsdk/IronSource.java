// Stand-in for ironSource mediation's IronSource entry point: the members the game calls. It holds
// no ad network: loads end in no-fill (509), shows in "no ads to show", availability is false.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.ContextProvider;

public class IronSource {
    static final int NO_FILL = 509;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static OfferwallListener offerwallListener;
    private static LogListener logListener;

    /**
     * Only the application context is stored and the key logged; the real init also starts the SDK
     * and its ad networks.
     */
    public static void init(Activity activity, String key) {
        ContextProvider.getInstance().context = activity.getApplicationContext();
        log("init appKey = " + key);
    }

    public static void setSegment(IronSourceSegment segment) {
        log("segment = " + segment.name);
    }

    public static void setConsent(boolean consent) {
        log("consent = " + consent);
    }

    public static void setUserId(String userId) {
        log("userId = " + userId);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    /**
     * The failure reaches the listener before this call returns, unlike the real SDK, which
     * reports a load's result later.
     */
    public static void loadInterstitial() {
        if (interstitialListener != null)
            interstitialListener.a(new IronSourceError(NO_FILL, "No ads to show"));
    }

    public static void showInterstitial(String placementName) {
        if (interstitialListener != null)
            interstitialListener.b_(new IronSourceError(NO_FILL, "No ads to show for " + placementName));
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        if (rewardedVideoListener != null)
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(NO_FILL, "No ads to show for " + placementName));
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall(String placementName) {
        if (offerwallListener != null)
            offerwallListener.c_(new IronSourceError(NO_FILL, "Offerwall not available for " + placementName));
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError(NO_FILL, "No ads to show for " + placementName));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    private static void log(String message) {
        if (logListener != null)
            logListener.a_(IronSourceLogger.IronSourceTag.API, message, 0);
    }
}
