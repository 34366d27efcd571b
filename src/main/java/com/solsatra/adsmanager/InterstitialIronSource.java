/*
 * Forwards IronSource interstitial callbacks as ad type 1 events through
 * IronSourceAds.NotifyEvent. LoadInterstitial stores both locations in static fields, and every
 * callback reads them, so each event carries the locations of the most recent load. Callbacks that
 * arrive before any load report null. Loading calls the SDK directly, while showing is posted to
 * the main view group. IronSourceAds.Configure creates the instance and registers it as the SDK's
 * interstitial listener.
 */
package com.solsatra.adsmanager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

class InterstitialIronSource implements InterstitialListener {

    /**
     * These are shared by all instances and overwritten on each load; no per-request record
     * exists, so with overlapping loads every callback reports the last caller's locations.
     */
    private static String sdkLocation;
    private static String adsLocation;

    public static void LoadInterstitial(String sdkLocation_, String adsLocation_){

        sdkLocation = sdkLocation_;
        adsLocation = adsLocation_;

        IronSource.loadInterstitial();
    }

    public static void ShowInterstitial(final String placementName, final String adsLocation){
        // The call is posted so the SDK show runs on the main view group's thread, after any view
        // work already queued there.
        AdsManager.mainViewGroup.post(new Runnable(){
            public void run() {
                IronSource.showInterstitial(placementName);
            }
        });
    }

    @Override
    public void a() {//onInterstitialAdClicked

        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdClicked", " ronSource Interstitial was clicked.");

    }

    @Override
    public void b() {//onInterstitialAdReady
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdReady", "IronSource Interstitial is ready.");

        // Sends event id 0 for ad type 1. The four-argument overload fills reward and rewarding
        // with 0 and the placement with a single space.
        IronSourceAds.NotifyEvent(1, sdkLocation, 0, adsLocation);
    }

    @Override
    public void a(IronSourceError error) {//onInterstitialAdLoadFailed

        // The internal error code is reported only when an error object arrives, but the event
        // below is sent in both cases, so the native side always learns of the failure.
        if(error != null){
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + error.a() + ": " + error.b() );
            IronSourceAds.ReportInternalError(1, error.a());
        }

        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java","onInterstitialAdLoadFailed","Notify Event ADS_ERROR");
        // Uses the seven-argument overload, so the placement here is an empty string rather than
        // the single space the four-argument form sends.
        IronSourceAds.NotifyEvent(1, sdkLocation, 2 ,0, 0, "", adsLocation);
    }

    @Override
    public void c() {//onInterstitialAdOpened

        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");

        // Sends event id 1, which is distinct from the event id 0 that b() sends.
        IronSourceAds.NotifyEvent(1, sdkLocation, 1, adsLocation);
    }

    @Override
    public void d() {//onInterstitialAdClosed
        /*
		Invoked when the Interstitial Ad Unit has Closed
	 */

        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");

        // Sends event id 4 with the locations stored by the last load.
        IronSourceAds.NotifyEvent(1, sdkLocation, 4, adsLocation);
    }

    @Override
    public void e() {//onInterstitialAdShowSucceeded
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");

    }

    @Override
    public void b_(IronSourceError error) {//onInterstitialAdShowFailed
        // Follows the same path as the load-failure callback: it reports the code when present,
        // then always sends event id 2.
        if(error != null){
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + error.a() + ": " + error.b() );
            IronSourceAds.ReportInternalError(1, error.a());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java","onInterstitialAdShowFailed","Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, sdkLocation, 2, 0, 0, "", adsLocation);
    }
}
