/*
 * Interstitial Unity ad bound to one placement id. Show marks it as the parent's on-screen
 * interstitial and then posts the SDK show call to the main view group. IsValid asks the SDK
 * whether the placement is ready.
 */
package com.solsatra.adsmanager;

import com.solsatra.adsmanager.Interstitial.BaseInterstitialObject;

public class UnityAdsInterstitial extends BaseInterstitialObject
{
    private UnityAds parent;
    public String sdkLocation;

    public UnityAdsInterstitial(UnityAds adsWrapper, String placementName)
    {
        super(adsWrapper);
        this.sdkLocation = placementName;
        this.parent = adsWrapper;
    }

    @Override
    public void Show(String customData, String contentUrl)
    {
        // Set first so the listener's start, click and finish callbacks find this object by
        // placement id; customData and contentUrl are not used.
        this.parent.onScreenInterstitial = this;
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                com.unity3d.ads.UnityAds.show(AdsManager.mainActivity, sdkLocation);
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                OnShowError(8888, sdkLocation);
            }
        });
    }

    @Override
    public void Close()
    {
    }

    @Override
    public boolean IsValid()
    {

        return com.unity3d.ads.UnityAds.isReady(sdkLocation);
    }

    @Override
    public void Destroy()
    {
    }
}
