/*
 * Shows IronSource rewarded videos and forwards the SDK's callbacks to the engine.
 * ShowIncentivized records the locations and placement in static fields that the callbacks read,
 * so each event is reported against the most recent show.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * IronSource rewarded video. The instance methods are SDK callbacks registered in
 * IronSourceAds.Configure; they report the locations of the last ShowIncentivized as incentivized
 * (3) events: 1 view, 2 error, 4 finished, 5 reward.
 */
class IncentivizedIronSource implements RewardedVideoListener
{
    private static String customId;
    private static String sdkLocation;
    private static String placementId;
    private static String adsLocation;

    public static void SetCustomID(String customId_)
    {
        // Within this class the value appears only in ShowIncentivized's log.
        customId = customId_;
    }

    public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
    {
        // Returns IronSource's answer unchanged and only adds a warning to the log when it is
        // false.
        boolean available = IronSource.isRewardedVideoAvailable();
        if (!available)
            JavaUtils.AdsManagerLogWarning("IncentivizedIronSource.java", "CheckIncentivizedAdAvailable", "IronSource isRewardedVideoAvailable returned false");
        return available;
    }

    public static void ShowIncentivized(String sdkLocation_, String p_id, String in_app)
    {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation_ + "), adsLocation = (" + in_app + "), customId = (" + customId + ")");
        sdkLocation = sdkLocation_;
        placementId = p_id;
        adsLocation = in_app;
        AdsManager.mainViewGroup.post(new Runnable()
        {
            public void run()
            {
                // Shows on the UI thread, using the stored sdkLocation as the placement name.
                IronSource.showRewardedVideo(sdkLocation);
            }
        });
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        IronSourceAds.NotifyEvent(3, sdkLocation, 1, adsLocation);
    }

    @Override
    public void onRewardedVideoAdRewarded()
    {
        // Passes placementId from the last ShowIncentivized, with the 0 and 1 forwarded as given.
        IronSourceAds.NotifyEvent(3, sdkLocation, 5, 0, 1, placementId, adsLocation);
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        IronSourceAds.NotifyEvent(3, sdkLocation, 4, adsLocation);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error)
    {
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "IronSource show failed with code " + error.a() + ": " + error.b());
        IronSourceAds.ReportInternalError(3, error.a());
        // The same report as a failed banner load, under type 3: error.a() goes to
        // ReportInternalError, then the error event is sent with zeros and an empty string in the
        // place where a reward passes placementId.
        IronSourceAds.NotifyEvent(3, sdkLocation, 2, 0, 0, "", adsLocation);
    }
}
