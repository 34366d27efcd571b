/*
 * Configures IronSource and routes every call and event for it. Configure sets the optional
 * segment and the consent, creates one listener object each for interstitial, rewarded and
 * offerwall ads, and registers them. It also sends SDK logs to the project log, sets the user id,
 * calls init with the main activity and then reports event 9 for ad type 0. The other static
 * methods forward to the per-format classes. Both NotifyEvent overloads funnel into one native
 * method, so the native side receives all IronSource events through a single entry.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;

class IronSourceAds{

    /**
     * These are null until Configure runs; the listener objects exist and are registered with the
     * SDK only there.
     */
    static public InterstitialIronSource interstitial;
    static public IncentivizedIronSource incentivized;
    static public OfferwallIronSource offerwall;

    public static void Configure(String appKey, String customId, boolean mRestrictedUserFlag_, boolean fanRestricted){

        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "appID = (" + appKey + "), customId = (" + customId + ")");

        // The segment is set before init, so it is in place when the SDK starts.
        if(fanRestricted)
        {
            IronSourceSegment mySegment = new IronSourceSegment();
            mySegment.a("fanrestricted");
            IronSource.setSegment(mySegment);
        }

        // The flag is passed to the SDK as the consent value exactly as received, before init.
        IronSource.setConsent(mRestrictedUserFlag_);
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "IronSource SDK is now informed about the user's choice regarding personalized ads. User consent = " + mRestrictedUserFlag_);

        interstitial = new InterstitialIronSource();
        incentivized = new IncentivizedIronSource();
        offerwall = new OfferwallIronSource();

        /*
	Setting the listeners in order to get request callbacks
	 Interstitial -> interstitial listener,
	 Rewarded Video -> incentivized listener,
	 Offerwall -> offerwall listener
	 */

        IronSource.setInterstitialListener(interstitial);
        IronSource.setRewardedVideoListener(incentivized);
        IronSource.setOfferwallListener(offerwall);

		/*
		Set Listener for internal logs
		*/

        IronSource.setLogListener(new LogListener(){
            @Override
            public void a_(IronSourceLogger.IronSourceTag tag, String message, int messageType) {
                JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "IronSourceInternalLog ", message);
            }
        });

		/*
		Set the custom id
		*/

        IronSource.setUserId(customId);
        // The same id goes to the SDK and to IncentivizedIronSource, so both use one identity.
        IncentivizedIronSource.SetCustomID(customId);

		/*
		Init the IronSource SDK
		*/

        IronSource.init(AdsManager.mainActivity, appKey);

        JavaUtils.AdsManagerLogInfo("IronSourceAds.java" ,"Configure", "Notify Event ADS_SDK_CONFIGURATION_SUCCEEDED");

        // Reported right after init returns, without waiting for any SDK callback, with ad type 0,
        // empty strings and zero rewards.
        IronSourceNotifyEvent(0,"", 9, 0, 0, "", "");
    }

    public static void ShowIncentivized(String sdkLocation, String p_id, String in_app){
        IncentivizedIronSource.ShowIncentivized(sdkLocation, p_id, in_app);
    }

    public static boolean CheckIncentivizedAdAvailable( String sdkLocation ){
        return IncentivizedIronSource.CheckIncentivizedAdAvailable(sdkLocation);
    }

    public static boolean CheckOfferwallAdAvailable(String sdkLocation){
        return OfferwallIronSource.CheckOfferwallAdAvailable(sdkLocation);
    }

    public static void ShowOfferwall(String sdkLocation, String adsLocation ){
        OfferwallIronSource.ShowOfferwall(sdkLocation, adsLocation);
    }

    public static void LoadBanner(String sdkLocation, String adsLocation){
        BannerIronSource.LoadBanner(sdkLocation, adsLocation);
    }

    /**
     * The parameter order is position, x, y, while ChangeBanner takes x, y, position; callers must
     * not swap them.
     */
    public static void ShowBanner(String sdkLocation, String adsLocation, int position, int x, int y){

        // The position is stored before the banner is shown, so the show step has it.
        JavaUtils.SetBannerPositionAndAnchor(position, x, y);

        BannerIronSource.ShowBanner(sdkLocation, adsLocation);
    }

    public static void ChangeBanner(int x, int y, int position){
        BannerIronSource.ChangeBanner(x, y, position);
    }

    public static void HideBanner(){
        BannerIronSource.HideBanner();
    }

    public static void LoadInterstitial(String sdkLocation, String adsLocation){
        InterstitialIronSource.LoadInterstitial(sdkLocation, adsLocation);
    }

    /**
     * The second value lands in InterstitialIronSource's adsLocation parameter.
     */
    public static void ShowInterstitial(String placementName, String placementId){
        InterstitialIronSource.ShowInterstitial(placementName, placementId);
    }

    public static void NotifyEvent(int adsType, String sdkLocation, int eventId, String adsLocation)
    {
        // Fills reward and rewarding with 0 and the placement with a single space; for example,
        // NotifyEvent(1, loc, 4, ads) becomes IronSourceNotifyEvent(1, loc, 4, 0, 0, " ", ads).
        IronSourceAds.IronSourceNotifyEvent(adsType, sdkLocation, eventId, 0, 0, " ", adsLocation);
    }

    public static void NotifyEvent(int adsType, String sdkLocation, int eventId, int reward, int isReward,String p_id, String in_app)
    {
        // The last two arguments arrive in the native method's placementId and adsLocation slots;
        // listeners pass their stored ads location as the final value.
        IronSourceAds.IronSourceNotifyEvent(adsType, sdkLocation, eventId, reward, isReward, p_id, in_app);
    }

    /**
     * Implemented in native code; argument order is ad type, sdk location, event id, reward
     * amount, rewarding flag, placement id and ads location.
     */
    private static native void IronSourceNotifyEvent(int adType, String sdkLocation, int event, int rewardAmount, int isRewarding, String placementId,  String adsLocation );
    public static native void ReportInternalError(int adType, int optionalErrorCode);
}
