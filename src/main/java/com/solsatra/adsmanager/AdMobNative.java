/*
 * Loads an AdMob native content ad for one ad unit ID. On Show, it fills the shared template views
 * held in JavaUtils with the ad's assets and adds them to AdsManager.mainViewGroup inside a new
 * RelativeLayout. Load stores the ad in nativeContentAd and reports this object to the parent as
 * available. Show must follow a load, because InternalShowNative returns early while the ad is
 * null. Show, ChangeBounds and InternalClose run their view work as tasks posted through
 * JavaUtils.PostAndLogException. InternalClose removes the layout, destroys the ad and returns the
 * ad unit ID to the parent's native pool.
 */
package com.solsatra.adsmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.adsmanager.Native.BaseNativeObject;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class AdMobNative extends BaseNativeObject {

    private AdMobNative   localThis;
    private AdMob         parent;

    private String sdkLocation;

    // native ad
    private NativeContentAd       nativeContentAd;
    /**
     * A container created on each show to hold the close button and the ad view. It is null when
     * nothing is displayed or after a close.
     */
    private RelativeLayout        nativeAdLayout;

    public AdMobNative(final AdMob newParent, final String newSDKLocation) {
        super(newParent);

        parent      = newParent;

        localThis   = this;

        sdkLocation = newSDKLocation;
    }

    /**
     * Requests only the content-ad format. A loaded ad is kept until InternalClose destroys it.
     */
    public void Load() {
        final AdLoader adLoader =
            new AdLoader.Builder(AdsManager.mainActivity, sdkLocation)
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                    @Override
                    public void onContentAdLoaded(final NativeContentAd ad) {
                        // Keeps the ad for InternalShowNative before telling the parent this
                        // object is available.
                        localThis.nativeContentAd = ad;
                        AdMobNative.this.parent.OnNativeAvailable(localThis);
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        AdMobNative.this.OnClosed(sdkLocation);
                    }

                    @Override
                    public void onAdFailedToLoad(final int errorCode) {
                        // A failed load clears any shown layout and ad without sending OnClosed,
                        // then forwards the SDK error code.
                        InternalClose(false);
                        AdMobNative.this.parent.OnNativeLoadError(errorCode, sdkLocation);
                    }

                    @Override
                    public void onAdOpened() {
                        AdMobNative.this.OnClick(sdkLocation);
                    }
                }).build();

        final AdRequest.Builder requestBuilder =
            (new AdRequest.Builder())
                .addNetworkExtrasBundle(AdMobAdapter.class, parent.GetConsentBundle());

        // Without a main view group, no request is made and no error callback is sent, so the
        // parent hears nothing about this load.
        if (AdsManager.mainViewGroup == null) {return;}

        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {

            @Override
            public void run() {adLoader.loadAd(requestBuilder.build());}
        }, new Runnable() {

            // Reports load error code 8888 to the parent.
            @Override public void run() {
                AdMobNative.this.parent.OnNativeLoadError(8888, sdkLocation);
            }
        });

    }

    /**
     * SetNativeSettings gets the percent sizes and offsets plus the close-button texture names.
     * "_admob" is appended to the normal texture only. A false result is reported as show error
     * -1. styleName, returnlistener, onscreen and X are unused.
     */
    @Override public void Show(final String styleName, final int x_offset_percent, final int y_offset_percent, final int width_percent, final int height_percent, final int returnlistener, final int onscreen, final String closeButtonTex, final String closeButtonTouchedTex, final String X){
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
            @Override public void run() {
                if (JavaUtils.SetNativeSettings(width_percent, height_percent, x_offset_percent, y_offset_percent, closeButtonTex + "_admob", closeButtonTouchedTex)) {
                    InternalShowNative();
                } else {
                    AdMobNative.this.OnShowError(-1, sdkLocation);
                }
            }
        }, new Runnable() {
            @Override public void run() {
                AdMobNative.this.OnShowError(-1, sdkLocation);
            }
        });
    }

    @Override public void Close() {InternalClose(true);}

    /**
     * Moves the shown layout to x and y through the shared nativeLayoutParams. Width, height and
     * the visible-area arguments are unused.
     */
    @Override public void ChangeBounds(final int x, final int y, final int width, final int height, final int x_VisibleArea, final int y_VisibleArea) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
            @Override public void run() {
                JavaUtils.ChangeNativePosition(x, y);

                AdMobNative.this.nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
            }
        });
    }

    @Override public void Destroy() {InternalClose(false);}

    @Override public boolean IsValid() {return true;}

    /**
     * Builds the hierarchy on each show: a new RelativeLayout, an optional close button pinned
     * top-left, then the shared NativeContentAdView filled with whatever assets both the ad and
     * the template provide.
     */
    private void InternalShowNative() {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "");
        if (nativeContentAd == null) {return;}

        nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
        nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);

        if (JavaUtils.hasCloseButton) {
            final ViewGroup.LayoutParams lp =
                JavaUtils.closeAdButton.getLayoutParams();

            // Copies the button's width and height into RelativeLayout params. Margins are copied
            // below only when the old params carry them.
            final RelativeLayout.LayoutParams rlp =
                new RelativeLayout.LayoutParams(lp);

            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

            if (lp instanceof ViewGroup.MarginLayoutParams)
            {
                final ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams)lp;
                rlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
            }

            // Detaches the button from any earlier parent first, because a view can have only one
            // parent and addView throws otherwise.
            JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);

            nativeAdLayout.addView(JavaUtils.closeAdButton, rlp);

            // Tapping the button calls Close, which removes the ad and fires OnClosed.
            JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    Close();
                }
            });
        }

        // Each asset below is set only when the ad supplies it and the template has a view for it.
        // Registering that view with the NativeContentAdView links it to the ad.
        final NativeContentAdView nativeAdView = (NativeContentAdView)JavaUtils.nativeAdView;

        // Populate the ad with the ad data.
        if (nativeContentAd.getCallToAction() != null && JavaUtils.nativeAdCallToAction != null)
        {

            JavaUtils.nativeAdCallToAction.setText(nativeContentAd.getCallToAction());

            nativeAdView.setCallToActionView(JavaUtils.nativeAdCallToAction);
        }

        if (nativeContentAd.getBody() != null && JavaUtils.nativeAdBody != null) {
            JavaUtils.nativeAdBody.setText(nativeContentAd.getBody());

            nativeAdView.setBodyView(JavaUtils.nativeAdBody);
        }

        if (nativeContentAd.getHeadline() != null && JavaUtils.nativeAdTitle != null) {
            JavaUtils.nativeAdTitle.setText(nativeContentAd.getHeadline());

            nativeAdView.setHeadlineView(JavaUtils.nativeAdTitle);
        }

        if (nativeContentAd.getLogo() != null && JavaUtils.nativeAdIcon != null) {
            JavaUtils.nativeAdIcon.setImageDrawable(nativeContentAd.getLogo().getDrawable());

            nativeAdView.setLogoView(JavaUtils.nativeAdIcon);
        }

        if (nativeContentAd.getImages() != null && JavaUtils.nativeMediaView != null) {
            final List<NativeAd.Image> images = nativeContentAd.getImages();

            // Only the first image is shown. The media view is cast to ImageView for this.
            if (images != null && images.size() > 0) {
                ((ImageView)JavaUtils.nativeMediaView).setImageDrawable(images.get(0).getDrawable());
            }

            nativeAdView.setImageView(JavaUtils.nativeMediaView);
        }

        if (nativeContentAd.getAdvertiser() != null &&
                JavaUtils.nativeAdSocialContext != null) {
            JavaUtils.nativeAdSocialContext.setText(nativeContentAd.getAdvertiser());

            nativeAdView.setAdvertiserView(JavaUtils.nativeAdSocialContext);
        }

        // Assign native ad object to the native view.
        nativeAdView.setNativeAd(nativeContentAd);

        nativeAdLayout.addView(nativeAdView);

        // The layout is added to mainViewGroup, and OnDisplay is sent only after it is attached.
        AdsManager.mainViewGroup.addView(nativeAdLayout);

        OnDisplay(sdkLocation);
    }

    /**
     * Copes with a missing layout or ad, so Close, Destroy and failed loads can all use it. The
     * placement is pushed back to the native pool every time, after the optional OnClosed.
     */
    private void InternalClose(final boolean sendEvent) {
        JavaUtils.PostAndLogException(AdsManager.mainViewGroup, new Runnable() {
            @Override
            public void run() {
                if (AdsManager.mainViewGroup != null)
                {
                    // remove the layout from the main view group
                    AdsManager.mainViewGroup.removeView(nativeAdLayout);
                }
                // removeAllViews frees the shared template view and the close button from this
                // layout, so a later show can add them to a new one.
                if (nativeAdLayout != null)
                {
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout = null;
                }

                if (nativeContentAd != null)
                {
                    nativeContentAd.destroy();
                    nativeContentAd = null;
                }

                if (sendEvent)
                {
                    AdMobNative.this.OnClosed(sdkLocation);
                }

                AdMobNative.this.parent.natives.PushPlacement(sdkLocation);
            }
        });
    }
}
