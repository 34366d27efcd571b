/*
 * Wraps the Unity Ads SDK as one ads provider. Configure checks the API level and app id, builds
 * placement pools for rewarded and interstitial ads, commits the consent flag, and starts the SDK
 * with this object as its listener. From then on the SDK drives the flow through the listener
 * methods. A ready placement taken from a pool becomes a new ad object handed to the base
 * provider. Show on that object stores it in onScreenIncentivized or onScreenInterstitial, so
 * later start, click and finish callbacks can be matched to it by placement id. On finish the
 * placement goes back into its pool, and game audio is paused on start and resumed on finish.
 */
package com.solsatra.adsmanager;

import android.os.Build;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;

public class UnityAds extends BaseAdsProvider implements IUnityAdsExtendedListener
{
    /**
     * Devices below this API level skip SDK setup and get a configuration failure instead.
     */
    private static final int MINIMUM_API_LEVEL = 19;

    /**
     * Pool of rewarded placement ids. It stays null until Configure passes its checks, and the
     * listener callbacks dereference it, so Configure must succeed first.
     */
    private JavaUtils.PlacementState incentivizedAds;
    private JavaUtils.PlacementState interstitials;

    /**
     * Set by the ad object's Show and compared with each callback's placement id to route display,
     * click and finish events. It stays set after finish and is replaced by the next Show.
     */
    public UnityAdsIncentivized onScreenIncentivized;
    public UnityAdsInterstitial onScreenInterstitial;

    public UnityAds(long _adsProviderId)
    {
        super(_adsProviderId);
    }

    public void Configure(String appID, String[] incentivizedLocations, String[] interstitialLocations, boolean userConsent, boolean enableDebugMode, boolean enableTestAds)
    {
        if (Build.VERSION.SDK_INT < MINIMUM_API_LEVEL)
        {
            JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[25]",
                    "Configure", "Current API level is lower than the accepted API level: " + MINIMUM_API_LEVEL + ". Unity SDK will not be configured" );
            OnConfigurationFailed();
            return;
        }

        // A null or empty id fails before the pools are created, so both pools stay unset.
        if (appID == null || appID.length() == 0)
        {
            JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[32]",
                    "Configure", "Invalid appID");
            OnConfigurationFailed();
            return;
        }

        // The pools are built before initialize, so a ready event that follows initialization
        // finds them in place.
        this.interstitials = new JavaUtils.PlacementState(interstitialLocations);
        this.incentivizedAds = new JavaUtils.PlacementState(incentivizedLocations);

        if (enableDebugMode)
        {
            com.unity3d.ads.UnityAds.setDebugMode(true);
            JavaUtils.AdsManagerLogWarning("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[43]",
                    "Configure", "UNITY VERBOSE LOGS ENABLED!");
        }

        // Consent metadata is committed before initialize runs.
        final MetaData userConsentMetadata = new MetaData(AdsManager.mainActivity.getApplicationContext());
        userConsentMetadata.set("gdpr.consent", userConsent);
        JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[48]",
                "Configure", "User consent set= (" + userConsent + ")");
        userConsentMetadata.commit();

        // Only an exception thrown by the initialize call itself counts as failure here. Success
        // is reported as soon as the call returns, which can be before any placement is ready.
        try
        {
            com.unity3d.ads.UnityAds.initialize(AdsManager.mainActivity, appID, this, enableTestAds);
        }
        catch (Exception e)
        {
            JavaUtils.LogException("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[58]",
                    "Configure", e);
            OnConfigurationFailed();
            JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[60]",
                    "Configure", "OnConfigurationFailed");
            return;
        }
        if (enableTestAds)
        {
            JavaUtils.AdsManagerLogWarning("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[66]",
                    "Configure", "UNITY TEST ADS ENABLED!");
        }
        OnConfigurationSucceeded();
        JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[70]",
                "Configure", "OnConfigurationSucceeded");
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        // The rewarded object is checked first; if both on-screen objects share the placement id,
        // only the rewarded one receives the click.
        if (this.onScreenIncentivized != null && this.onScreenIncentivized.sdkLocation.equals(placementId))
        {
            this.onScreenIncentivized.OnClick(this.onScreenIncentivized.sdkLocation);
        }
        else if (this.onScreenInterstitial != null && this.onScreenInterstitial.sdkLocation.equals(placementId))
        {
            this.onScreenInterstitial.OnClick(this.onScreenInterstitial.sdkLocation);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged (String placementId, com.unity3d.ads.UnityAds.PlacementState oldState, com.unity3d.ads.UnityAds.PlacementState newState){

    }

    @Override
    public void onUnityAdsReady(String placementId)
    {
        // The id is offered to the rewarded pool first and then to the interstitial pool; an id
        // taken by neither is ignored. For example, an id listed in both arrays becomes a
        // UnityAdsIncentivized. A new wrapper is created for every matching ready event.
        if (this.incentivizedAds.PopSpecificPlacement(placementId))
        {
            OnIncentivizedAvailable(new UnityAdsIncentivized(this, placementId));
        }
        else if (this.interstitials.PopSpecificPlacement(placementId))
        {
            OnInterstitialAvailable(new UnityAdsInterstitial(this, placementId));
        }
    }

    @Override
    public void onUnityAdsStart(String placementId)
    {
        // Audio is paused for every started placement, even one that matches no on-screen object.
        OnPauseGameAudio();

        if (this.onScreenIncentivized != null && this.onScreenIncentivized.sdkLocation.equals(placementId))
        {
            this.onScreenIncentivized.OnDisplay(this.onScreenIncentivized.sdkLocation);
        }
        else if (this.onScreenInterstitial != null && this.onScreenInterstitial.sdkLocation.equals(placementId))
        {
            this.onScreenInterstitial.OnDisplay(this.onScreenInterstitial.sdkLocation);
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, com.unity3d.ads.UnityAds.FinishState result)
    {

        if (this.onScreenIncentivized != null && this.onScreenIncentivized.sdkLocation.equals(placementId))
        {
            // The placement is pushed back before the reward is reported, so its next ready event
            // can be matched again. The reward flag is true only for COMPLETED, so SKIPPED or
            // ERROR report a reward call with false.
            this.incentivizedAds.PushPlacement(placementId);
            this.onScreenIncentivized.OnReward(this.onScreenIncentivized.UUID, result == com.unity3d.ads.UnityAds.FinishState.COMPLETED, this.onScreenIncentivized.sdkLocation);
            this.onScreenIncentivized.OnClose(this.onScreenIncentivized.sdkLocation);
        }
        else if (this.onScreenInterstitial != null && this.onScreenInterstitial.sdkLocation.equals(placementId))
        {
            this.interstitials.PushPlacement(placementId);
            this.onScreenInterstitial.OnClose(this.onScreenInterstitial.sdkLocation);
        }
        // Audio resumes on every finish, mirroring the unconditional pause in onUnityAdsStart.
        OnResumeGameAudio();
    }

    @Override
    public void onUnityAdsError(com.unity3d.ads.UnityAds.UnityAdsError unityAdsError, String message)
    {
        // Errors are only logged; no pool, on-screen object or configuration state changes.
        JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/UnityAds/Android/UnityAds.java[123]",
                "onUnityAdsError", "unityAdsError = (" + unityAdsError.toString() + "), message = (" + message + ")");
    }
}
