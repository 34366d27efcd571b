// Stand-in for Meta Audience Network's native ad. It holds no ad network: a load ends in NO_FILL,
// so the ad has no assets.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public static class Image {
    }

    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onError(this, AdError.NO_FILL);
    }

    /**
     * Each asset getter gives null, where the real ad returns its loaded assets.
     */
    public String getAdCallToAction() {
        return null;
    }

    public String getAdHeadline() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /**
     * Only makes the view clickable; no click is tracked and the media and icon views are ignored.
     */
    public void registerViewForInteraction(View view, MediaView mediaView) {
        view.setClickable(true);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView) {
        registerViewForInteraction(view, mediaView);
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
