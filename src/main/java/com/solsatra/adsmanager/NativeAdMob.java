/*
 * Shows one AdMob native content ad inside a RelativeLayout added to AdsManager.mainViewGroup,
 * filling the template views that JavaUtils prepares. LoadNative queues teardown of any shown ad,
 * then posts a request with a fresh NativeAdMobListener. ShowNative applies the size and position,
 * then builds the view from contentAd. HideNative queues the teardown and reports whether the ad
 * had been shown. Three flags record the state: active marks a posted request, loaded marks that
 * ShowNative ran, and hidden blocks showing after a hide. All view work is posted to the main view
 * group, so it runs in call order on one thread.
 */
package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

class NativeAdMob {
    /**
     * Set true when a load request runs, and cleared by DistroyNative and by the hide runnable. A
     * hide reports an event only while this is true.
     */
    private static boolean active = false;
    /**
     * Set by ShowNative on the caller's thread even when hidden. The hide runnable uses it to
     * choose between event 4 and error code 100.
     */
    private static boolean loaded = false;
    /**
     * Set at once by HideNative on the caller's thread and cleared by LoadNative. While it is
     * true, ShowNative records loaded but posts nothing.
     */
    public static boolean hidden = false;
    public static RelativeLayout adLayout = null;
    public static String adsLocation = "";
    /**
     * Nothing here assigns this field except clearing it; ShowContentAdView does nothing while it
     * is null.
     */
    public static NativeContentAd contentAd = null;
    public static NativeAdMobListener listener = null;

    public static void LoadNative(final String sdkLocation, String adsLocation)
    {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "LoadNative", "sdkLocation = (" + sdkLocation + ")");

        NativeAdMob.adsLocation = adsLocation;
        if( AdsManager.mainViewGroup != null )
        {
            // An existing layout means an ad may be on screen, so its teardown is queued before
            // the new request.
            if (adLayout != null)
            {
                HideNative();
            }

            // Replaced on the caller's thread, but the runnable reads the field when it runs. If
            // LoadNative is called twice before the first runnable runs, both requests use the
            // second listener.
            listener = new NativeAdMobListener();

            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    // Set here, after the teardown that HideNative posted above, so that teardown
                    // still sees the old ad's flags and does not clear this load's.
                    NativeAdMob.active = true;
                    NativeAdMob.loaded = false;
                    AdLoader adLoader = new AdLoader.Builder(AdsManager.mainActivity, sdkLocation).forContentAd(listener).withAdListener(listener).build();
                    // The consent bundle from AdMob is attached as network extras to every
                    // request.
                    adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBundle()).build());
                }
            });

            // Set after the HideNative call above, which sets hidden to true at once. In the other
            // order the new ad would start hidden.
            NativeAdMob.hidden = false;
        }
    }

    public static void ShowNative(final int sizeX, final int sizeY, final int posX, final int posY, final String layout)
    {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "size_x = (" + sizeX + "), size_y = (" + sizeY + "), pos_x = (" + posX + "), pos_y =(" + posY + "), layout = (" + layout + ")" );

        if (AdsManager.mainViewGroup != null )
        {
            // Set outside the post and before the hidden check, so a ShowNative after a hide still
            // marks the ad as loaded until the queued hide runnable resets it.
            NativeAdMob.loaded = true;
            if (!NativeAdMob.hidden )
            {
                AdsManager.mainViewGroup.post(new Runnable(){
                    public void run() {
                        // When the settings are rejected, no view is built and
                        // AdMob.NotifyEvent(2, 2, 101, ...) is logged as ADS_ERROR.
                        if ( JavaUtils.SetNativeSettings(sizeX, sizeY, posX, posY, layout, "") )
                        {
                            NativeAdMob.ShowContentAdView();
                        }
                        else
                        {
                            JavaUtils.AdsManagerLogError("NativeAdMob.java", "ShowNative", "SetNativeSettings failed");
                            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_ERROR");
                            AdMob.NotifyEvent(2, 2, 101, NativeAdMob.adsLocation);
                        }
                    }
                });
            }
        }
    }

    public static void ChangeNative(final int x, final int y)
    {
        if (AdsManager.mainViewGroup != null)
        {
            AdsManager.mainViewGroup.post(new Runnable(){
                public void run() {
                    // Skipped when no ad is on screen. The new position reaches the layout only
                    // through the shared JavaUtils.nativeLayoutParams being set again.
                    if( NativeAdMob.adLayout != null ){
                        JavaUtils.ChangeNativePosition(x, y);
                        NativeAdMob.adLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
                    }
                }
            });
        }
    }

    public static void ShowContentAdView() {

        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "");

        if (contentAd != null )
        {
            adLayout = new RelativeLayout(AdsManager.mainActivity);
            adLayout.setLayoutParams(JavaUtils.nativeLayoutParams);

            if(JavaUtils.hasCloseButton){
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java ", "ShowContentAdView", " hasCloseButton");

                // The button's current params are copied into RelativeLayout params pinned
                // top-left. Margins are carried over only when the source params hold margins.
                ViewGroup.LayoutParams layOutParams= JavaUtils.closeAdButton.getLayoutParams();

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layOutParams);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                if(layOutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    ViewGroup.MarginLayoutParams margin= (ViewGroup.MarginLayoutParams) layOutParams;
                    params.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin,margin.bottomMargin);
                }

                // A view can have only one parent, and Android's addView throws if the button is
                // still attached to an earlier layout.
                JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);

                adLayout.addView(JavaUtils.closeAdButton, params);

                // The listener is replaced on each show. The same button object is shared with
                // NativeFAN, whose show also replaces this listener.
                JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        JavaUtils.AdsManagerLogInfo( "NativeAdMob.java", "ShowContentAdView", "Click closeAdButton(AdMob) native" );
                        NativeAdMob.HideNative();
                    }
                });
            }

            // Requires JavaUtils.nativeAdView to be a NativeContentAdView; any other view type
            // throws ClassCastException here.
            NativeContentAdView adView =(NativeContentAdView)JavaUtils.nativeAdView;

            // Each asset is bound only when both the ad field and its template view exist, so a
            // missing template view just leaves that asset out.
            if(contentAd.getCallToAction() != null && JavaUtils.nativeAdCallToAction != null){
                JavaUtils.nativeAdCallToAction.setText(contentAd.getCallToAction());
                adView.setCallToActionView(JavaUtils.nativeAdCallToAction);
            }

            if(contentAd.getBody() != null && JavaUtils.nativeAdBody != null){
                JavaUtils.nativeAdBody.setText(contentAd.getBody());
                adView.setBodyView(JavaUtils.nativeAdBody);
            }

            if(contentAd.getHeadline() != null && JavaUtils.nativeAdTitle != null){
                JavaUtils.nativeAdTitle.setText(contentAd.getHeadline());
                adView.setHeadlineView(JavaUtils.nativeAdTitle);
            }

            if (contentAd.getLogo() != null && JavaUtils.nativeAdIcon != null) {
                JavaUtils.nativeAdIcon.setImageDrawable(contentAd.getLogo().getDrawable());
                adView.setLogoView(JavaUtils.nativeAdIcon);
            }

            if (contentAd.getImages() != null && JavaUtils.nativeMediaView != null) {
                List<NativeAd.Image> images = contentAd.getImages();
                // Only the first image is drawn. With an empty list the image view is still
                // registered but keeps whatever drawable it had.
                if( images != null && images.size() > 0 ){
                    ((ImageView)JavaUtils.nativeMediaView).setImageDrawable(images.get(0).getDrawable());
                }
                adView.setImageView(JavaUtils.nativeMediaView);
            }

            if ( contentAd.getAdvertiser() != null && JavaUtils.nativeAdSocialContext != null) {
                JavaUtils.nativeAdSocialContext.setText(contentAd.getAdvertiser());
                adView.setAdvertiserView(JavaUtils.nativeAdSocialContext);
            }

            // Runs after every asset view is registered, so the ad sees the full set.
            adView.setNativeAd(contentAd);
            // The adView must have no parent here; the removeAllViews in DistroyNative is what
            // detaches it from the previous layout.
            adLayout.addView(adView);

            AdsManager.mainViewGroup.addView(adLayout);

            // The view event is sent only after the layout is attached to the main view group.
            AdMob.NotifyEvent(2, 1, 0, adsLocation);
            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "Notify Event ADS_VIEW");
        }
    }

    public static void HideNative()
    {
        // Set synchronously, so a ShowNative that arrives before the queued teardown runs posts
        // nothing.
        NativeAdMob.hidden = true;
        JavaUtils.AdsManagerLog("NativeAdMob.java", "HideNative", "");
        if( AdsManager.mainViewGroup != null )
        {
            AdsManager.mainViewGroup.post(
                    new Runnable()
                    {
                        public void run()
                        {
                            // Only a posted load counts. A hide with no active request sends no
                            // event but still resets both flags.
                            if( NativeAdMob.active )
                            {
                                DistroyNative();

                                // For example, Load then Hide before any ShowNative finds active
                                // true and loaded false, and sends error code 100; Load,
                                // ShowNative, Hide sends event 4.
                                if( NativeAdMob.loaded )
                                {
                                    JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "Event FINISHED");
                                    AdMob.NotifyEvent(2, 4, 0, NativeAdMob.adsLocation);
                                }
                                else{
                                    JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", " Event Error Hide before Loaded");
                                    AdMob.NotifyEvent(2, 2, 100, NativeAdMob.adsLocation);
                                }
                            }

                            // Reset even when the ad was not active, so the next load starts from
                            // a clean state.
                            NativeAdMob.active = false;
                            NativeAdMob.loaded = false;
                        }
                    }
            );
        }
    }

    public static void DistroyNative()
    {
        if( AdsManager.mainViewGroup != null )
        {
            AdsManager.mainViewGroup.removeView(adLayout);
        }

        if(adLayout != null)
        {
            adLayout.removeAllViews();
            adLayout = null;
        }

        if( contentAd != null )
        {
            // Call the destroy() method when you want to free the resources after for the NativeContentAd instance.
            contentAd.destroy();
            contentAd = null;
        }

        // Also cleared here, so a direct call without HideNative leaves the ad inactive.
        NativeAdMob.active = false;
    }
}
