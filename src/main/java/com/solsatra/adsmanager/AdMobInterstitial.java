/*
 * Wraps an AdMob InterstitialAd for one ad unit ID, turning its listener callbacks into base
 * interstitial events and calls to the parent AdMob object. Load creates the ad and queues the
 * request on AdsManager.mainViewGroup. Show needs a prior Load. It pauses game audio before
 * showing, and onAdClosed resumes it. A failed load or Destroy pushes the ad unit ID back onto the
 * parent's interstitial pool.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitial extends BaseInterstitialObject {

    private InterstitialAd interstitialAd;

    /**
     * Refers to this instance so the load listener can pass it to OnInterstitialAvailable.
     */
    private AdMobInterstitial localThis;
    private AdMob          parent;

    private String sdkLocation;

    public AdMobInterstitial(final AdMob newParent, final String newSDKLocation) {
        super(newParent);

        sdkLocation = newSDKLocation;
        parent      = newParent;

        localThis   = this;
    }

    /**
     * Each call replaces interstitialAd with a new object, so the listener below is tied only to
     * this load.
     */
    public void Load() {
        interstitialAd = new InterstitialAd(AdsManager.mainActivity);
        interstitialAd.setAdUnitId(sdkLocation);

        interstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                AdMobInterstitial.this.parent.OnInterstitialAvailable(localThis);
            }

            @Override public void onAdFailedToLoad(final int errorCode) {
                // The placement goes back to the pool before the error is reported to the parent.
                AdMobInterstitial.this.parent.interstitials.PushPlacement(sdkLocation);

                AdMobInterstitial.this.parent.OnInterstitialLoadError(errorCode, sdkLocation);
            }

            @Override public void onAdOpened() {
                AdMobInterstitial.this.OnDisplay(sdkLocation);
            }

            // Pairs with OnPauseGameAudio in Show, so audio resumes after the close event.
            @Override public void onAdClosed() {
                AdMobInterstitial.this.OnClose(sdkLocation);

                AdMobInterstitial.this.parent.OnResumeGameAudio();
            }

            // A click is counted when the user leaves the app, not when the ad opens.
            @Override public void onAdLeftApplication() {
                AdMobInterstitial.this.OnClick(sdkLocation);
            }
        });

        final AdRequest.Builder requestBuilder =
            (new AdRequest.Builder())
                .addNetworkExtrasBundle(AdMobAdapter.class, parent.GetConsentBundle());

        // The second Runnable reports load error code 8888 to the parent.
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                // Request an ad.
                AdMobInterstitial.this.interstitialAd.loadAd(requestBuilder.build());
            }
        }, new Runnable() {

            @Override public void run() {
                AdMobInterstitial.this.parent.OnInterstitialLoadError(8888, sdkLocation);
            }
        });
    }

    /**
     * X and Y are unused. With no ad object, this task shows nothing and sends no event.
     */
    @Override public void Show(final String X, final String Y) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override public void run() {
                // Attempt to show the interstitial ad.
                if (AdMobInterstitial.this.interstitialAd == null) {
                    AdMobInterstitial.this.interstitialAd = null;
                } else {
                    AdMobInterstitial.this.parent.OnPauseGameAudio();

                    AdMobInterstitial.this.interstitialAd.show();
                }
            }
        }, new Runnable() {

            @Override public void run() {
                AdMobInterstitial.this.OnShowError(-1, sdkLocation);
            }
        });
    }

    /**
     * Does nothing here. The close event comes from onAdClosed.
     */
    @Override public void Close() {}

    @Override public void Destroy() {parent.interstitials.PushPlacement(sdkLocation);}

    @Override public boolean IsValid() {return true;}
}
