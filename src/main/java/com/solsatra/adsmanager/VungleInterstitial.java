/*
 * Interstitial Vungle ad for one loaded placement. Show posts a playAd call to the main view group
 * and routes the play callbacks. Start pauses game audio and reports display; end resumes audio
 * and reports an optional click, then close; error reports the SDK code and resumes audio. Destroy
 * returns the placement to the parent's interstitial pool so it can be requested again.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleInterstitial extends BaseInterstitialObject
{
    /**
     * Package-private; read by the play callbacks and by Destroy.
     */
    String sdkLocation;
    Vungle parent;

    public VungleInterstitial(Vungle adsWrapper, String sdkLocation)
    {
        super(adsWrapper);
        this.parent = adsWrapper;
        this.sdkLocation = sdkLocation;
    }

    @Override
    public void Show(String customData, String contentUrl)
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                // customData and contentUrl are not used, and no AdConfig is passed for this play.
                com.vungle.warren.Vungle.playAd(sdkLocation, null, new PlayAdCallback()  {
                    @Override
                    public void onAdStart(String placementReferenceID)
                    {
                        parent.OnPauseGameAudio();
                        OnDisplay(sdkLocation);
                    }

                    @Override
                    public void onAdEnd(String placementReferenceID, boolean wasSuccessfulView, boolean wasCallToActionClicked)
                    {
                        // Unlike the rewarded ad, audio resumes before click and close are
                        // reported.
                        parent.OnResumeGameAudio();
                        if(wasCallToActionClicked)
                        {
                            OnClick(sdkLocation);
                        }
                        OnClose(sdkLocation);
                    }

                    @Override
                    public void onError(String p,Throwable cause)
                    {
                        String errorMsg = "";
                        // 9991 stays when the cause is null or not a VungleException.
                        int errorCode = 9991;
                        if (cause != null)
                        {
                            if(cause instanceof VungleException)
                            {
                                errorCode = ((VungleException)cause).getExceptionCode();
                            }
                            errorMsg = cause.getMessage();
                        }
                        JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/VungleInterstitial.java[56]",
                                "ShowInterstitial.onError", "Failed to show interstitial sdkLocation = (" + sdkLocation + "), reason = (" + errorMsg + "), errorCode = (" + errorCode + ")");
                        JavaUtils.LogException("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/VungleInterstitial.java[57]",
                                "ShowInterstitial.onError", cause);
                        // Audio resumes after the error is reported.
                        OnShowError(errorCode, sdkLocation);
                        parent.OnResumeGameAudio();
                    }
                });
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                // Fixed code reported when the play task cannot be posted.
                OnShowError(8888, sdkLocation);
            }
        });
    }

    @Override
    public boolean IsValid() {
        // Depends only on the SDK's playable state for this placement.
        if (com.vungle.warren.Vungle.canPlayAd(sdkLocation)) {

            return true;
        } else {

            return false;
        }
    }

    @Override
    public void Close() {
    }
    @Override
    public void Destroy() {this.parent.interstitials.PushPlacement(this.sdkLocation); }
}
