/*
 * Wraps one Audience Network rewarded video ad for a single placement and reports its lifecycle to
 * the FAN parent and to the base incentivized object. The constructor posts creation of the SDK ad
 * and its listener to the UI thread. Load or LoadWithPayload then fetches the ad, and Show
 * attaches reward data, pauses game audio and presents it. SDK callbacks turn load success,
 * errors, impressions, clicks, server-side rewards and close into events. The isOnScreen flag
 * decides whether an error counts as a load failure or a show failure. Destroy tears the ad down
 * on the UI thread and returns the placement to the parent's pool unless it is the programmatic
 * placement.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdExtendedListener;
import com.solsatra.adsmanager.Incentivized.BaseIncentivizedObject;

import java.util.Calendar;

public class FANIncentivized extends BaseIncentivizedObject
{

    /**
     * Ad lifetime used by IsValid: 3600 seconds is one hour, or 3,600,000 ms once multiplied by
     * 1000.
     */
    final long FAN_INCENTIVIZED_EXPIRATION_TIME_IN_SECONDS = 3600;//60 * 60
    /**
     * Provider tag handed to OnProgrammaticIncentivizedAvailable together with this object.
     */
    final long FAN_PROVIDER_TAG = 1;

    /**
     * Wall-clock creation time in milliseconds; IsValid measures the one-hour lifetime from it.
     */
    private long creationTime;
    private String sdkLocation;
    /**
     * Set by Show and read by the server reward callbacks; it stays null if a reward callback
     * fires before any Show.
     */
    private String UUID;
    private RewardedVideoAd rewardedVideoAd;
    private FAN fanParent;
    /**
     * Alias of this for use inside the anonymous Runnable and listener classes, where this would
     * name the inner object instead.
     */
    private FANIncentivized localThis;
    /**
     * True from Show until InternalClose or Destroy. The listener's onError reads it to tell a
     * load failure from a show failure.
     */
    private boolean isOnScreen;

    /**
     * Marks the ad off screen at once. Then, on the UI thread, it destroys the SDK ad, optionally
     * raises OnClose, and pushes the placement back into the parent's incentivized pool so it can
     * be requested again.
     */
    void InternalClose(final boolean notifyClose)
    {
        isOnScreen = false;

        //make sure that destroy happens on UI thread
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {

                if (rewardedVideoAd != null)
                    rewardedVideoAd.destroy();

                rewardedVideoAd = null;

                if (notifyClose)
                {
                    localThis.OnClose(sdkLocation);
                }

                // The programmatic placement is never pushed back into the pool; every other
                // placement is.
                if (sdkLocation != localThis.fanParent.programmaticIncentivizedLocation)
                    localThis.fanParent.incentivized.PushPlacement(sdkLocation);
            }
        });
    }

    public FANIncentivized(FAN fanParent, final String sdkLocation)
    {
        super(fanParent);

        creationTime = Calendar.getInstance().getTimeInMillis();

        this.sdkLocation = sdkLocation;
        this.fanParent = fanParent;
        this.localThis = this;
        this.isOnScreen = false;

        // Creation runs later on the UI thread, so rewardedVideoAd stays null until this runnable
        // has run. Load and Show depend on it having run first.
        AdsManager.mainViewGroup.post(new Runnable()
        {
            @Override
            public void run()
            {
                rewardedVideoAd = new RewardedVideoAd(AdsManager.mainActivity, sdkLocation);
                rewardedVideoAd.setAdListener(new S2SRewardedVideoAdExtendedListener()
                {
                    // Server-side reward verification results. Both pass the UUID recorded by
                    // Show, and the flag tells failure from success.
                    @Override
                    public void onRewardServerFailed()
                    {
                        OnReward(UUID, false, sdkLocation);
                    }

                    @Override
                    public void onRewardServerSuccess()
                    {
                        OnReward(UUID, true, sdkLocation);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                        OnDisplay(sdkLocation);
                    }

                    @Override
                    public void onRewardedVideoCompleted()
                    {

                    }

                    // Resumes the game audio paused in Show; the SDK ad itself is released through
                    // Destroy, not here.
                    @Override
                    public void onRewardedVideoClosed()
                    {
                        OnClose(sdkLocation);
                        fanParent.OnResumeGameAudio();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        // The reported code stays -1 when the SDK supplies no AdError.
                        int errorCode = -1;
                        if (adError != null)
                            errorCode = adError.getErrorCode();


                        // Before Show the error is a load failure: the parent always hears of it.
                        // The programmatic placement also gets a show error, and any other
                        // placement goes back to the pool. After Show it is a show failure, and
                        // the audio paused in Show is resumed.
                        boolean isProgIncentivized = sdkLocation == fanParent.programmaticIncentivizedLocation;
                        //on ad queue or not ready to be presented
                        if (!isOnScreen)
                        {
                            localThis.fanParent.OnIncentivizedLoadError(errorCode, sdkLocation);
                            if (isProgIncentivized)
                                OnShowError(errorCode,sdkLocation);
                            else
                                localThis.fanParent.incentivized.PushPlacement(sdkLocation);

                        }
                        else//the ad could have been already presented to the user
                        {
                            OnShowError(errorCode, sdkLocation);
                            fanParent.OnResumeGameAudio();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        // Programmatic placements announce availability with the provider tag; all
                        // others use the regular incentivized availability callback.
                        if (localThis.fanParent.programmaticIncentivizedLocation == sdkLocation)
                            localThis.fanParent.OnProgrammaticIncentivizedAvailable(FAN_PROVIDER_TAG, localThis);
                        else
                            localThis.fanParent.OnIncentivizedAvailable(localThis);
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        OnClick(sdkLocation);
                    }

                    @Override
                    public void onRewardedVideoActivityDestroyed()
                    {

                    }
                });
            }
        });

    }

    /**
     * Posts loadAd to the UI thread. The second runnable reports a load error to the parent with
     * the fixed code 8888 rather than an SDK code.
     */
    public void Load()
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                rewardedVideoAd.loadAd();
            }
        }
                , new Runnable()
                {
                    @Override
                    public void run()
                    {
                        fanParent.OnIncentivizedLoadError(8888, sdkLocation);
                    }
                });
    }

    /**
     * Same as Load, but fetches the ad from a bid payload string.
     */
    public void LoadWithPayload(final String payload)
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                rewardedVideoAd.loadAdFromBid(payload);
            }
        }
                , new Runnable()
                {
                    @Override
                    public void run()
                    {
                        fanParent.OnIncentivizedLoadError(8888, sdkLocation);
                    }
                });
    }

    @Override
    public void Show(final String adsLocation, final String customId, final String uuid, final String payload)
    {
        // Set before posting, so an SDK error arriving from here on is treated as a show failure.
        isOnScreen = true;
        UUID = uuid;
        JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/FAN/Android/FANIncentivized.java[166]",
                "Show", "cuystomID = (" + customId
                + "), adsLocation = (" + adsLocation
                + ")");

        // When mainViewGroup is null nothing is posted and no error is raised, although isOnScreen
        // and UUID are already set.
        if (AdsManager.mainViewGroup != null)
        {
            JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
            {
                @Override
                public void run()
                {
                    // Couldn't initialize rewarded ads view.
                    if (rewardedVideoAd == null)
                    {
                        return;
                    }

                    // Builds the reward id from the placement: for adsLocation loc, an empty
                    // payload gives sid loc and payload p1 gives loc|p1. Payload must be non-null
                    // because its length is read.
                    String payloadText = payload.length() == 0 ? "" : "|" + payload;
                    String sid = adsLocation + payloadText;
                    JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/FAN/Android/FANIncentivized.java[175]",
                            "Show", "sid = (" + sid + ")");
                    rewardedVideoAd.setRewardData(
                            new RewardData(customId, sid));

                    // Audio is paused just before show; onRewardedVideoClosed and on-screen errors
                    // resume it.
                    fanParent.OnPauseGameAudio();
                    rewardedVideoAd.show();
                }
            }, new Runnable()
            {
                @Override
                public void run()
                {
                    OnShowError(8888,sdkLocation);
                }
            });
        }
    }

    @Override
    public void Close()
    {

    }

    @Override
    public boolean IsValid()
    {
        // Valid for one hour after construction: an ad created at t ms stays valid while now < t +
        // 3,600,000.
        return (Calendar.getInstance().getTimeInMillis() < (creationTime + FAN_INCENTIVIZED_EXPIRATION_TIME_IN_SECONDS * 1000));
    }

    @Override
    public void Destroy()
    {
        isOnScreen = false;
        // Tears the ad down without raising OnClose.
        InternalClose(false);
    }
}
