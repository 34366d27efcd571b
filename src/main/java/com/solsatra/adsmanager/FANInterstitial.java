/*
 * Wraps one Audience Network interstitial ad for a single placement and forwards its SDK events to
 * the FAN parent and to the base interstitial object. The constructor creates the SDK ad and
 * listener on the UI thread, and Load fetches the ad. Show pauses game audio and presents the ad,
 * and the dismiss callback resumes the audio. The isOnScreen flag is set by Show and cleared on
 * teardown; it decides whether an SDK error is reported as a load error or a show error. Destroy
 * releases the ad on the UI thread and returns the placement to the parent's interstitial pool.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;

public class FANInterstitial extends BaseInterstitialObject
{

    /**
     * Clears isOnScreen immediately. Then, on the UI thread, it destroys the ad, optionally raises
     * OnClose, and pushes the placement back into the parent's pool whatever the flag is.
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
                if (interstitialAd != null)
                    interstitialAd.destroy();

                interstitialAd = null;
                if (notifyClose)
                    localThis.OnClose(sdkLocation);


                localThis.fanParent.interstitials.PushPlacement(sdkLocation);
            }
        });
    }

    private String sdkLocation;
    private InterstitialAd interstitialAd;
    private FAN fanParent;
    /**
     * Alias of this for the anonymous Runnable and listener classes, where this would name the
     * inner object.
     */
    private FANInterstitial localThis;
    /**
     * True from Show until teardown; onError reads it to tell a load failure from a show failure.
     */
    private boolean isOnScreen;

    public FANInterstitial(FAN fanParent, final String sdkLocation)
    {
        super(fanParent);
        this.sdkLocation = sdkLocation;
        this.fanParent = fanParent;
        this.localThis = this;
        this.isOnScreen = false;

        // The second runnable reports a load error to the parent with code 8888 instead of an SDK
        // code.
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd = new InterstitialAd(AdsManager.mainActivity, sdkLocation);
                interstitialAd.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        localThis.OnDisplay(sdkLocation);
                    }

                    // Resumes the audio that Show paused before presenting the ad.
                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        localThis.OnClose(sdkLocation);
                        fanParent.OnResumeGameAudio();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        int errorCode = -1;
                        if (adError != null)
                        {
                            // Logs the SDK message and code before the code is forwarded; the code
                            // stays -1 when no AdError is given.
                            JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/FAN/Android/FANInterstitial.java[70]", "FANInterstitial.onError", "errorMessage = (" + adError.getErrorMessage() + "), errorCode = (" + adError.getErrorCode() + ")");
                            errorCode = adError.getErrorCode();
                        }

                        //not shown yet: report a load error, otherwise a show error
                        if (!isOnScreen)
                        {
                            // Load failure: the placement goes back to the pool before the parent
                            // hears of the error.
                            localThis.fanParent.interstitials.PushPlacement(sdkLocation);
                            localThis.fanParent.OnInterstitialLoadError(errorCode, sdkLocation);
                        }
                        else
                        {
                            // Show failure: also resumes the audio paused in Show.
                            OnShowError(errorCode, sdkLocation);
                            fanParent.OnResumeGameAudio();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        localThis.fanParent.OnInterstitialAvailable(localThis);
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        OnClick(sdkLocation);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }
                });
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                localThis.fanParent.OnInterstitialLoadError(8888, sdkLocation);
            }
        });
    }

    @Override
    public void Close()
    {

    }


    public void Load()
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                // Expects interstitialAd to have been created by the constructor's posted
                // runnable.
                interstitialAd.loadAd();
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                fanParent.OnInterstitialLoadError(8888, sdkLocation);
            }
        });
    }

    @Override
    public void Show(final String adsLocation, final String customId)
    {
        // Set before posting so errors from here on count as show failures.
        isOnScreen = true;
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                // With no ad nothing happens: audio is not paused and no show error is raised.
                if (interstitialAd != null)
                {
                    fanParent.OnPauseGameAudio();
                    interstitialAd.show();
                }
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

    @Override
    public boolean IsValid()
    {
        // Interstitials have no expiry, unlike the one-hour limit of the incentivized wrapper.
        return true;
    }

    @Override
    public void Destroy()
    {
        isOnScreen = false;
        // Tears the ad down without raising OnClose.
        InternalClose(false);
    }
}
