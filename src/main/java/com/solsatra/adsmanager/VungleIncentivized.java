/*
 * Rewarded Vungle ad for one loaded placement. Show posts a task to the main view group that
 * builds the incentivized user string from tier, sid, uuid and optional custom data, passes it to
 * the SDK and plays the ad. The play callback pauses audio and reports display on start. On end it
 * reports click, reward and close; on error it reports a show error. Destroy pushes the placement
 * back into the parent's rewarded pool.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Incentivized.BaseIncentivizedObject;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleIncentivized extends BaseIncentivizedObject
{
    private String sdkLocation;
    private Vungle parent;

    public VungleIncentivized(Vungle adsWrapper, String placementName)
    {
        super(adsWrapper);
        this.sdkLocation = placementName;
        this.parent = adsWrapper;
    }

    @Override
    public void Show(final String sid, final String stier, final String uuid, final String customData)
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                // Example: stier "t", sid "s" and uuid "u" with empty customData give t|s|u; a
                // non-empty customData is appended after one more bar.
                final String sidVungle = stier + "|" + sid + "|" + uuid + (customData.length() == 0 ? "" : "|" + customData);
                JavaUtils.AdsManagerLogInfo("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/VungleIncentivized.java[27]",
                        "Show", "sid = (" + sidVungle + ")");
                // Set before playAd so the string goes with this play; only the first argument is
                // filled.
                com.vungle.warren.Vungle.setIncentivizedFields(sidVungle, null, null, null, null);
                AdConfig adConfig = new AdConfig();
                com.vungle.warren.Vungle.playAd(sdkLocation, adConfig, new PlayAdCallback()  {

                    @Override
                    public void onAdStart(String placementReferenceID)
                    {
                        parent.OnPauseGameAudio();
                        OnDisplay(sdkLocation);
                    }

                    @Override
                    public void onAdEnd(String placementReferenceID, boolean wasSuccessfulView, boolean wasCallToActionClicked)
                    {
                        // Click is reported before reward and close, and only when the call to
                        // action was used.
                        if(wasCallToActionClicked)
                        {
                            OnClick(sdkLocation);
                        }
                        // The reward flag is wasSuccessfulView, so an unsuccessful view still
                        // produces a reward call, with false.
                        OnReward(uuid, wasSuccessfulView, sdkLocation);
                        OnClose(sdkLocation);
                        // Audio resumes only after the close event.
                        parent.OnResumeGameAudio();
                    }

                    @Override
                    public void onError(String p,Throwable cause)
                    {
                        String errorMsg = "";
                        // 9991 is kept unless the cause is a VungleException.
                        int errorCode = 9991;
                        if (cause != null)
                        {
                            if(cause instanceof VungleException)
                            {
                                errorCode = ((VungleException)cause).getExceptionCode();
                            }
                            errorMsg = cause.getMessage();
                        }
                        JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/VungleIncentivized.java[64]",
                                "ShowIncentivized.onError", "Failed to show interstitial sdkLocation = (" + sdkLocation + "), reason = (" + errorMsg + "), errorCode = (" + errorCode + ")");
                        JavaUtils.LogException("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/Vungle/android/VungleIncentivized.java[65]",
                                "ShowIncentivized.onError", cause);
                        OnShowError(errorCode, sdkLocation);
                        // Audio is resumed on error as well as on end.
                        parent.OnResumeGameAudio();
                    }
                });
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                // Reports a fixed code when the show task cannot be posted.
                OnShowError(8888, sdkLocation);
            }
        });
    }


    @Override
    public boolean IsValid()
    {
        // True only while the SDK reports the placement playable.
        if (com.vungle.warren.Vungle.canPlayAd(sdkLocation))
        {

            return true;
        }
        else
        {

            return false;
        }

    }

    @Override
    public void Close()
    {
    }
    @Override
    public void Destroy()
    {
        // Returns the placement to the parent's rewarded pool, so RequestIncentivized can load it
        // again.
        this.parent.incentivized.PushPlacement(this.sdkLocation);
    }
}
