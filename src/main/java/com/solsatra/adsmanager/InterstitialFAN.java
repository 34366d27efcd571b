/*
 * Holds one Facebook interstitial in a static field. Loading destroys any previous ad and replaces
 * it, showing displays the current ad, and hiding destroys and clears it. Every SDK call is posted
 * to AdsManager.mainViewGroup, so the calls run in request order on that view's thread. Each
 * method does nothing when that view group is null.
 */
package com.solsatra.adsmanager;

import com.facebook.ads.InterstitialAd;

public class InterstitialFAN{

    public static InterstitialAd interstitialAd;

    public static  void LoadInterstitial(final String sdkLocation){
        if( AdsManager.mainViewGroup != null)   {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "LoadInterstitial", "sdkLocation = (" + sdkLocation + ")");
                    // The old instance is destroyed before it is replaced, so a repeated load
                    // never leaves two live ads.
                    if( interstitialAd != null){
                        interstitialAd.destroy();
                    }
                    interstitialAd = new InterstitialAd(AdsManager.mainActivity, sdkLocation);
                    InterstitialFANListener listener = new InterstitialFANListener();
                    interstitialAd.setAdListener(listener);
                    interstitialAd.loadAd();
                }
            });
        }
    }

    public static void ShowInterstitial(){
        // The outer null check avoids posting at all when there is nothing to show.
        if (AdsManager.mainViewGroup != null && interstitialAd != null)   {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "ShowInterstitial", "");
                    // This is checked again because a HideInterstitial posted earlier on the same
                    // queue may have cleared the field before this runnable runs.
                    if( interstitialAd != null){
                        interstitialAd.show();
                    }else{
                        interstitialAd = null;
                    }
                }
            });
        }
    }

    public static void HideInterstitial(){
        if (AdsManager.mainViewGroup != null)   {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "HideInterstitial", "");
                    if( interstitialAd != null){
                        interstitialAd.destroy();
                        // Clearing the field after destroy makes a later ShowInterstitial skip
                        // posting and a later LoadInterstitial skip a second destroy.
                        interstitialAd = null;
                    }
                }
            });
        }
    }
}
