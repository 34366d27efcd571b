/*
 * Shows one Facebook native ad inside a RelativeLayout added to AdsManager.bannerViewGroup. The
 * ad's text goes into the JavaUtils template views, which are registered for interaction.
 * LoadNative queues a hide of any existing layout, then posts creation of a new NativeAd with its
 * own NativeFANListener. The six-argument ShowNative posts the settings and then builds the view
 * through the no-argument overload. HideNative posts the teardown and the result event. Presence
 * checks use AdsManager.mainViewGroup for posting, while the layout itself lives in
 * bannerViewGroup.
 */
package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

/**
 * Holds one Facebook native ad at a time. shown is set once a show request gets valid settings
 * while there is an ad, and HideNative uses it to choose between event 4 and the error with
 * code 100.
 */
class NativeFAN {
    static private boolean shown = false;
    public static NativeAd nativeAd = null;
    public static RelativeLayout adLayout = null;
    public static String adsLocation = "";

    public static void LoadNative(final String sdkLocation, String adsLocation)
    {
        NativeFAN.adsLocation = adsLocation;

        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "LoadNative ", "sdkLOcation = (" + sdkLocation + ")");

        if( AdsManager.mainViewGroup != null )
        {
            // The hide is queued before the new ad is created, so its runnable still sees the old
            // nativeAd and reports its event before the replacement exists.
            if( adLayout != null ){
                HideNative();
            }
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    // Destroys the old ad when no hide was queued; this happens when no layout
                    // existed, so the teardown above did not clear it.
                    if( NativeFAN.nativeAd != null ){
                        NativeFAN.nativeAd.destroy();
                    }
                    NativeFAN.nativeAd = new NativeAd(AdsManager.mainActivity, sdkLocation);
                    // Each load gets a new listener instance.
                    NativeFANListener listener = new NativeFANListener();
                    NativeFAN.nativeAd.setAdListener(listener);
                    NativeFAN.nativeAd.loadAd();
                }
            });
        }
    }

    public static void ShowNative(final int sizeX, final int sizeY, final int posX, final int posY, final String layout, final String zone)
    {
        if( AdsManager.mainViewGroup != null )
        {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {

                    // shown becomes true only after the settings succeed and an ad exists. If the
                    // settings succeed while nativeAd is null, the overload does nothing and shown
                    // stays false.
                    if( JavaUtils.SetNativeSettings(sizeX, sizeY, posX, posY, layout, zone) )
                    {
                        NativeFAN.ShowNative();
                        if( NativeFAN.nativeAd != null ){
                            shown = true;
                        }
                    }
                    else{
                        JavaUtils.AdsManagerLogError("NativeFAN.java", "ShowNative", "SetNativeSettings failed");
                        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Notify Event ADS_ERROR");
                        // The same error path as NativeAdMob, logged as ADS_ERROR with code 101;
                        // no view is built.
                        FAN.NotifyEvent(2, 2, 101, adsLocation);
                    }
                }
            });
        }
    }

    public static void ChangeNative(final int posX, final int posY)
    {
        if( AdsManager.mainViewGroup != null )
        {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    // Skipped when nothing is on screen. The updated shared layout params are set
                    // on the layout again.
                    if( adLayout != null ){
                        JavaUtils.ChangeNativePosition(posX, posY);
                        NativeFAN.adLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
                    }
                }
            });
        }
    }

    /**
     * Builds the view from nativeAd and must run on the view thread; the six-argument ShowNative
     * calls it from a posted runnable.
     */
    public static void ShowNative(){
        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "");

        if (nativeAd != null )
        {
            // A previous layout is detached from bannerViewGroup and emptied, so the shared
            // nativeAdView and close button lose their parent before they are reused.
            if( adLayout != null ){
                AdsManager.bannerViewGroup.removeView(adLayout);
                adLayout.removeAllViews();
            }
            adLayout = new RelativeLayout(AdsManager.mainActivity);

            adLayout.setLayoutParams(JavaUtils.nativeLayoutParams);

            adLayout.addView(JavaUtils.nativeAdView);

            if(JavaUtils.hasCloseButton){
                JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "hasCloseButton");

                ViewGroup.LayoutParams layOutParams= JavaUtils.closeAdButton.getLayoutParams();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layOutParams);

                // The button is pinned top-right here, while NativeAdMob pins it top-left.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                if(layOutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    ViewGroup.MarginLayoutParams margin= (ViewGroup.MarginLayoutParams) layOutParams;
                    params.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin,margin.bottomMargin);
                }

                JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);

                adLayout.addView(JavaUtils.closeAdButton, params);

                // The click listener is replaced on each show. The button object is shared with
                // NativeAdMob.
                JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0){
                        JavaUtils.AdsManagerLogInfo( "NativeFAN.java", "ShowNative", "Click closeAdButton(FAN) native" );
                        NativeFAN.HideNative();
                    }
                });
            }

            if(nativeAd.getAdCallToAction() != null && JavaUtils.nativeAdCallToAction != null){
                JavaUtils.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            }

            if(nativeAd.getAdHeadline() != null && JavaUtils.nativeAdTitle != null){
                JavaUtils.nativeAdTitle.setText(nativeAd.getAdHeadline());
            }

            if(nativeAd.getAdBodyText() != null && JavaUtils.nativeAdBody != null){
                JavaUtils.nativeAdBody.setText(nativeAd.getAdBodyText());
            }

            // The cast requires JavaUtils.nativeMediaView to be a Facebook MediaView.
            if(nativeAd.getAdCoverImage() != null && JavaUtils.nativeMediaView != null){
                MediaView view = (MediaView)JavaUtils.nativeMediaView;
                nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, view);
            }

            if(nativeAd.getAdSocialContext() != null && JavaUtils.nativeAdSocialContext != null){
                JavaUtils.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            }

            // This path also needs the media view, because this registration passes it together
            // with the icon view.
            if(nativeAd.getAdIcon() != null && JavaUtils.nativeAdIcon != null && JavaUtils.nativeMediaView!=null){
                MediaView view =(MediaView)JavaUtils.nativeMediaView;
                nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, view, JavaUtils.nativeAdIcon);
            }

            // Clears the container first, then inserts the AdChoices view at index 0.
            if(JavaUtils.nativeAdFavIcon != null){
                JavaUtils.nativeAdFavIcon.removeAllViews();
                AdChoicesView choicesView = new AdChoicesView(AdsManager.mainActivity, nativeAd, true);
                JavaUtils.nativeAdFavIcon.addView(choicesView, 0);
            }

            // The layout goes into bannerViewGroup, which is why DistroyNative removes it from
            // there.
            AdsManager.bannerViewGroup.addView(adLayout);

            JavaUtils.AdsManagerLog("NativeFAN.java ", "ShowNative", " Notify Event ADS_VIEW");
            // This three-argument call is logged as ADS_VIEW; it runs only when nativeAd is
            // present.
            FAN.NotifyEvent(2, 1, adsLocation);
        }
    }

    public static void HideNative()
    {
        if( AdsManager.mainViewGroup != null )
        {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run()
                {
                    // No event is sent when no ad exists, for example on a second hide after the
                    // first has already destroyed it.
                    if( nativeAd != null )
                    {
                        DistroyNative();

                        // For example, Load then Hide before any successful ShowNative sends error
                        // code 100; Load, ShowNative with valid settings, Hide sends event 4.
                        if(shown)
                        {
                            JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "Notify Event ADS_FINISHED");
                            FAN.NotifyEvent(2, 4, adsLocation);
                        }
                        else{
                            JavaUtils.AdsManagerLogError("NativeFAN.java", "HideNative", "Hide before load");
                            JavaUtils.AdsManagerLogInfo("NativeFAN.java", "HideNative", "Notify Event ADS_ERROR");
                            FAN.NotifyEvent(2, 2, 100, adsLocation);
                        }
                        // Reset after each reported hide, so the next ad starts as not shown.
                        shown = false;
                    }
                }
            });
        }
    }

    public static void DistroyNative()
    {
        if( AdsManager.bannerViewGroup != null)
        {
            AdsManager.bannerViewGroup.removeView(adLayout);
        }

        if(adLayout != null)
        {
            adLayout.removeAllViews();
            adLayout = null;
        }

        if( nativeAd != null )
        {
            // Call the destroy() method when you want to free the resources for the NativeAd.
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
