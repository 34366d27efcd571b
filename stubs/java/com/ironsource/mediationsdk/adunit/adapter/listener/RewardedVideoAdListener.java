// Stand-in for ironSource mediation's rewarded video listener of a custom adapter.
package com.ironsource.mediationsdk.adunit.adapter.listener;

public interface RewardedVideoAdListener extends AdapterAdListener {
    void onAdRewarded();
}
