// Stand-in for Meta Audience Network's rewarded video listener with server-side reward.
package com.facebook.ads;

public interface S2SRewardedVideoAdExtendedListener extends AdListener {
    void onRewardServerFailed();

    void onRewardServerSuccess();

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();

    void onRewardedVideoActivityDestroyed();
}
