// Stand-in for the Google Mobile Ads SDK's view of a native content ad (before v20): the asset
// views it registers and the ad it shows.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, logoView, imageView, advertiserView;
    private NativeAd nativeAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
