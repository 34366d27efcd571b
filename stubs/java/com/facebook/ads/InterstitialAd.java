// Stand-in for Meta Audience Network's interstitial. It holds no ad network: a load ends in
// NO_FILL, and a show of an ad that never loaded fails with INTERNAL_ERROR.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onError(this, AdError.NO_FILL);
    }

    public boolean show() {
        if (listener != null)
            listener.onError(this, AdError.INTERNAL_ERROR);
        return false;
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
