// Stand-in for Meta Audience Network's rewarded video. It holds no ad network: a load ends in
// NO_FILL, and a show of an ad that never loaded fails with INTERNAL_ERROR.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private S2SRewardedVideoAdExtendedListener listener;
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(S2SRewardedVideoAdExtendedListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null)
            listener.onError(this, AdError.NO_FILL);
    }

    public void loadAdFromBid(String bidPayload) {
        loadAd();
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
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
