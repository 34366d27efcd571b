/*
 * Wraps one Audience Network native ad for a single placement and renders it into a shared native
 * ad view that JavaUtils prepares. The constructor creates the SDK ad on the UI thread, and Load
 * fetches it. Show applies the layout settings for the placement. If they succeed, ShowInternal
 * fills the shared title, body, call-to-action, media, icon and AdChoices views and attaches a
 * wrapping layout to the banner view group. ChangeBounds resizes that layout while it exists.
 * Close, the optional close button and Destroy all go through InternalClose, which detaches and
 * destroys everything on the UI thread and returns the placement to the parent's native pool.
 */
package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.solsatra.adsmanager.Native.BaseNativeObject;

public class FANNative extends BaseNativeObject
{
    /**
     * Also detaches nativeAdLayout from bannerViewGroup and empties it, so the shared nativeAdView
     * and close button lose their parent and can be added to a later layout. notifyClosed selects
     * whether OnClosed is raised.
     */
    void InternalClose(final boolean notifyClosed)
    {
        isOnScreen = false;
        //make sure that destroy happens on UI thread
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                if (AdsManager.bannerViewGroup != null)
                {
                    AdsManager.bannerViewGroup.removeView(nativeAdLayout);
                }

                if (nativeAdLayout != null)
                {
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout = null;
                }


                if (nativeAd != null)
                {
                    nativeAd.destroy();
                    nativeAd = null;
                }

                if (notifyClosed)
                    localThis.OnClosed(sdkLocation);


                // The placement returns to the native pool on every teardown path.
                localThis.fanParent.natives.PushPlacement(sdkLocation);
            }
        });
    }

    private String sdkLocation;
    private NativeAd nativeAd;
    private FAN fanParent;
    /**
     * Wrapper built by ShowInternal around the shared native view. It is null before Show and
     * after teardown, which ChangeBounds checks.
     */
    private RelativeLayout nativeAdLayout;
    /**
     * Alias of this for the anonymous Runnable and listener classes.
     */
    private FANNative localThis;
    /**
     * True from Show until teardown; onError reads it to tell a load failure from a show failure.
     */
    private boolean isOnScreen;


    public FANNative(FAN fanParent, final String sdkLocation)
    {
        super(fanParent);
        this.sdkLocation = sdkLocation;
        this.fanParent = fanParent;
        this.localThis = this;
        this.isOnScreen = false;

        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                nativeAd = new NativeAd(AdsManager.mainActivity, sdkLocation);
                nativeAd.setAdListener(new NativeAdListener()
                {
                    @Override
                    public void onMediaDownloaded(Ad ad)
                    {
                    }

                    // Errors before Show count as load failures and return the placement to the
                    // pool. After Show only a show error is raised; there is no audio to resume,
                    // since natives never pause it.
                    @Override
                    public void onError(Ad ad, AdError adError)
                    {
                        int errorCode = -1;
                        if (adError != null)
                            errorCode = adError.getErrorCode();

                        //not shown yet: report a load error, otherwise a show error
                        if (!isOnScreen)
                        {
                            localThis.fanParent.natives.PushPlacement(sdkLocation);
                            localThis.fanParent.OnNativeLoadError(errorCode, sdkLocation);
                        }
                        else
                            OnShowError(errorCode, sdkLocation);
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {
                        localThis.fanParent.OnNativeAvailable(localThis);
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
                // Reports a load error to the parent with code 8888 instead of an SDK code.
                localThis.fanParent.OnNativeLoadError(8888, sdkLocation);
            }
        });
    }

    /**
     * Unlike Destroy, raises OnClosed. It is also reached from the close button wired in
     * ShowInternal.
     */
    @Override
    public void Close()
    {
        InternalClose(true);
    }


    public void Load()
    {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                nativeAd.loadAd();
            }
        }, new Runnable()
        {
            @Override
            public void run()
            {
                fanParent.OnNativeLoadError(8888, sdkLocation);
            }
        });
    }

    @Override
    public void Show(final String adsLocation, final int x, final int y, final int width, final int height, int sourceW, int sourceH, final String placement_info, final String skin, final String fallback)
    {
        // Set before posting so later SDK errors count as show failures.
        isOnScreen = true;
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
        {
            @Override
            public void run()
            {
                // Settings are looked up with the placement info suffixed by _fan, so home becomes
                // home_fan. On failure a show error with code -1 is raised and nothing is
                // attached.
                boolean success = JavaUtils.SetNativeSettings(width, height, x, y,
                        placement_info + "_fan", skin);
                if (success)
                {
                    ShowInternal();
                }

                else
                {
                    JavaUtils.AdsManagerLogError("D:/projects/DMK/dmk_no_cheat/lib/AdsManager/src/Modules/FAN/Android/FANNative.java[134]", "Show", "could not set native settings");
                    OnShowError(-1, sdkLocation);
                }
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
    public void ChangeBounds(final int width, final int height, final int orientation, final int pivotX, final int pivotY, final int sourceW)
    {
        if (AdsManager.mainViewGroup != null)
        {
            JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable()
            {
                @Override
                public void run()
                {
                    // Acts only after ShowInternal has built the layout. ChangeNativePosition
                    // recomputes the shared nativeLayoutParams for the new size, and these are
                    // then reapplied to the wrapper.
                    if (nativeAdLayout != null)
                    {
                        JavaUtils.ChangeNativePosition(width, height);
                        nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
                    }
                }
            });
        }
    }

    @Override
    public boolean IsValid()
    {
        // Native ads report themselves valid at any age.
        return true;
    }

    @Override
    public void Destroy()
    {
        isOnScreen = false;
        InternalClose(false);
    }

    /**
     * Runs on the UI thread from Show and does nothing if the SDK ad was never created.
     */
    public void ShowInternal()
    {
        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "");
        if (nativeAd != null)
        {
            nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
            nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
            // The wrapper takes the layout params prepared by SetNativeSettings and holds the
            // shared nativeAdView that is filled below.
            nativeAdLayout.addView(JavaUtils.nativeAdView);

            if (JavaUtils.hasCloseButton)
            {
                JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "hasCloseButton");

                ViewGroup.LayoutParams layoutParams = JavaUtils.closeAdButton.getLayoutParams();
                // This constructor copies only width and height, so margins are copied separately
                // below. The two rules pin the button to the top right corner.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(layoutParams);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                if (layoutParams instanceof ViewGroup.MarginLayoutParams)
                {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)layoutParams;
                    relativeParams.setMargins(margin.leftMargin, margin.topMargin, margin.rightMargin, margin.bottomMargin);
                }

                // Android refuses to add a view that still has a parent, so the shared button is
                // first detached from any earlier layout.
                JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);
                nativeAdLayout.addView(JavaUtils.closeAdButton, relativeParams);

                // Clicking the button runs Close, which raises OnClosed and tears the ad down.
                JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        JavaUtils.AdsManagerLogInfo("NativeFAN.java", "ShowNative", "Click closeAdButton(FAN) native");
                        Close();
                    }
                });
            }

            // Each text field is filled only when the ad supplies that asset and the shared view
            // exists; otherwise the view keeps whatever text it had.
            if (nativeAd.getAdCallToAction() != null && JavaUtils.nativeAdCallToAction != null)
                JavaUtils.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            if (nativeAd.getAdHeadline() != null && JavaUtils.nativeAdTitle != null)
                JavaUtils.nativeAdTitle.setText(nativeAd.getAdHeadline());

            if (nativeAd.getAdBodyText() != null && JavaUtils.nativeAdBody != null)
                JavaUtils.nativeAdBody.setText(nativeAd.getAdBodyText());

            // When a cover image is present, the whole ad view is registered for interaction with
            // the media view.
            if (nativeAd.getAdCoverImage() != null && JavaUtils.nativeMediaView != null)
            {
                MediaView mv = (MediaView) JavaUtils.nativeMediaView;
                nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, mv);
            }

            if (nativeAd.getAdSocialContext() != null && JavaUtils.nativeAdSocialContext != null)
                JavaUtils.nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

            // With both an icon and a media view, registration is repeated with the icon view
            // included; the cast assumes nativeMediaView is a MediaView.
            if (nativeAd.getAdIcon() != null && JavaUtils.nativeAdIcon != null)
            {
                if (JavaUtils.nativeMediaView != null)
                {
                    MediaView mv = (MediaView) JavaUtils.nativeMediaView;
                    nativeAd.registerViewForInteraction(JavaUtils.nativeAdView, mv, JavaUtils.nativeAdIcon);
                }
            }

            // The shared container is emptied first so AdChoices views from earlier shows do not
            // pile up; the new one goes in at index 0.
            if (JavaUtils.nativeAdFavIcon != null)
            {
                JavaUtils.nativeAdFavIcon.removeAllViews();
                AdChoicesView adChoicesView = new AdChoicesView(AdsManager.mainActivity, nativeAd, true);
                JavaUtils.nativeAdFavIcon.addView(adChoicesView, 0);
            }

            // Display is reported once the layout is attached, not from onLoggingImpression.
            AdsManager.bannerViewGroup.addView(nativeAdLayout);

            OnDisplay(sdkLocation);
        }
    }
}
