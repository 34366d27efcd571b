/*
 * Wraps the Vungle SDK as an ads provider that loads one ad per request. Configure checks the app
 * id, builds the rewarded and interstitial placement pools, then posts consent and SDK init to the
 * main view group; the init callback reports success or failure. Each Request call takes a
 * placement from its pool and loads it. A loaded placement becomes a new ad object passed to the
 * base provider, while a load error reports its code and pushes the placement back. The ad objects
 * also push their placement back on Destroy.
 */
package com.solsatra.adsmanager;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class Vungle extends BaseAdsProvider
{

    /**
     * These pools are public because VungleInterstitial.Destroy and VungleIncentivized.Destroy
     * push placements back into them.
     */
    public JavaUtils.PlacementState interstitials;
    public JavaUtils.PlacementState incentivized;

    /**
     * Keeps a reference to this provider for the load callbacks, where this names the anonymous
     * callback. It is set in Configure, which must run before any Request call.
     */
    private Vungle localThis;

    public Vungle(long _identifier)
    {
        super(_identifier);
    }

    public void Configure(final String appID, String[] incentivizedLocations, String[] interstitialLocations, final boolean userConsent)
    {
        // A null or empty id fails at once, leaving the pools and localThis unset.
        if (appID == null || appID.length() == 0)
        {
            JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[22]",
                    "Configure", "Invalid appID");
            OnConfigurationFailed();
            return;
        }
        this.incentivized = new JavaUtils.PlacementState(incentivizedLocations);
        this.interstitials = new JavaUtils.PlacementState(interstitialLocations);
        this.localThis = this;

        JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[31]",
                "Configure", "Vungle SDK version = (6.4.11)");
        // Consent and init run as a task posted to the main view group. The second runnable
        // reports configuration failure when the task cannot be posted.
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {

            @Override
            public void run()
            {
                // The activity is checked inside the posted task, because it is read only when the
                // task runs.
                if (AdsManager.mainActivity != null)
                {
                    // Consent is sent before init, as OPTED_IN or OPTED_OUT depending on the flag.
                    if(userConsent)
                        com.vungle.warren.Vungle.updateConsentStatus(com.vungle.warren.Vungle.Consent.OPTED_IN, "1.0.0");
                    else
                        com.vungle.warren.Vungle.updateConsentStatus(com.vungle.warren.Vungle.Consent.OPTED_OUT, "1.0.0");
                    JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[46]",
                            "Configure", "User consent set= (" + userConsent + ")");

                    // The configuration result comes only from this callback, not from Configure
                    // itself.
                    com.vungle.warren.Vungle.init(appID, AdsManager.mainActivity.getApplicationContext(), new InitCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            OnConfigurationSucceeded();
                            JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[52]",
                                    "Configure", "OnConfigurationSucceeded");
                        }

                        @Override
                        public void onError(Throwable cause)
                        {

                            JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[62]",
                                    "Configure", "Failed to initialize Vungle reason = (" + (cause != null ? cause.getMessage() : "") + ")");
                            OnConfigurationFailed();
                        }

                        // Auto-cached ads are ignored; ads reach the base provider only through
                        // RequestInterstitial and RequestIncentivized.
                        @Override
                        public void onAutoCacheAdAvailable(String placementRefID)
                        {

                        }
                    });
                }
                else
                {
                    OnConfigurationFailed();
                    JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[73]",
                            "Configure", "Failed to initialize Vungle reason = (AdsManager.mainActivity == null)");
                }
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                OnConfigurationFailed();
                JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[80]",
                        "Configure", "Failed to initialize Vungle reason = (AdsManager.parentViewGroup == null)");
            }
        });

    }

    @Override
    public void RequestInterstitial()
    {

        // An empty result skips the request silently, with no load error reported.
        final String placement = this.interstitials.PopValidPlacement();
        if (!placement.isEmpty())
        {
                com.vungle.warren.Vungle.loadAd(placement, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementReferenceID) {
                        // The captured placement, not the callback's id, names the new ad.
                        VungleInterstitial ad = new VungleInterstitial(localThis, placement);
                        OnInterstitialAvailable(ad);
                    }

                    @Override
                    public void onError(String placementReferenceID, Throwable cause) {
                        String errorMsg = "";
                        // 9991 is the fallback code when the cause is null or not a
                        // VungleException; a VungleException supplies its own code.
                        int errorCode = 9991;
                        if (cause != null)
                        {
                            if(cause instanceof VungleException)
                            {
                                errorCode = ((VungleException)cause).getExceptionCode();
                            }
                            errorMsg = cause.getMessage();
                        }
                        JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[113]",
                                "RequestInterstitial", "Failed to load interstitial sdkLocation = (" + placement + "), reason = (" + errorMsg + "), errorCode = (" + errorCode + ")");
                        // The placement is pushed back only on error. After a successful load it
                        // is pushed back by the ad's Destroy.
                        OnInterstitialLoadError(errorCode, placement);
                        interstitials.PushPlacement(placement);
                    }
                });
        }
    }

    @Override
    public void RequestIncentivized()
    {
        // Same flow as RequestInterstitial, but against the rewarded pool, producing
        // VungleIncentivized objects.
        final String placement = this.incentivized.PopValidPlacement();
        if (!placement.isEmpty())
        {
                com.vungle.warren.Vungle.loadAd(placement, new LoadAdCallback() {
                    @Override
                    public void onAdLoad(String placementReferenceID) {

                        VungleIncentivized ad = new VungleIncentivized(localThis, placement);
                        OnIncentivizedAvailable(ad);
                    }

                    @Override
                    public void onError(String placementReferenceID, Throwable cause) {
                        String errorMsg = "";
                        // 9991 stays unless the cause is a VungleException carrying its own code.
                        int errorCode = 9991;
                        if (cause != null) {
                            if (cause instanceof VungleException) {
                                errorCode = ((VungleException) cause).getExceptionCode();
                            }
                            errorMsg = cause.getMessage();
                        }
                        JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/Vungle.java[147]",
                                "RequestIncentivized", "Failed to load incentivized sdkLocation = (" + placement + "), reason = (" + errorMsg + "), errorCode = " + errorCode + ")");
                        OnIncentivizedLoadError(errorCode, placement);
                        // Pushing the placement back after a failed load lets a later
                        // RequestIncentivized try it again.
                        incentivized.PushPlacement(placement);
                    }
                });
        }

    }
}
