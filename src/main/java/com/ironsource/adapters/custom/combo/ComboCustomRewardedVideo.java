/*
 * Rewarded counterpart of the interstitial class. It uses the rewarded listener map and the
 * Incentivized ad type, so AdRewarded events reach the listener stored here.
 */
package com.ironsource.adapters.custom.combo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.BaseRewardedVideo;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;

public class ComboCustomRewardedVideo extends BaseRewardedVideo<ComboCustomAdapter> {

    @Override
    public boolean isAdAvailable(AdData adData) {
        String instanceId = adData.getString("instance_id");
        // A null or empty id short-circuits to false without a native call.
        if (TextUtils.isEmpty(instanceId))
            return false;
        return ComboCustomAdapter.IsAdLoaded(Types.AdType.Incentivized, instanceId);
    }

    @Override
    public void loadAd(AdData adData, Context context, RewardedVideoAdListener loadListener) {
        String instanceId = adData.getString("instance_id");
        if (TextUtils.isEmpty(instanceId)) {
            // Without an id there is nothing to key the listener on, so failure code 1020 goes
            // straight to this listener.
            loadListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1020, null);
            return;
        }
        // Must precede LoadAd, because a native failure inside LoadAd looks this listener up by
        // id.
        ComboCustomAdapter.rewardedVideoAdListenerMap.put(instanceId, loadListener);
        ComboCustomAdapter.LoadAd(Types.AdType.Incentivized, instanceId);
    }

    @Override
    public void showAd(AdData adData, Activity activity, RewardedVideoAdListener showListener) {
        String instanceId = adData.getString("instance_id");
        if (TextUtils.isEmpty(instanceId)) {
            showListener.onAdShowFailed(1020, null);
            return;
        }
        // The show listener takes over for this id and later receives open, close, click and
        // reward events.
        ComboCustomAdapter.rewardedVideoAdListenerMap.put(instanceId, showListener);
        ComboCustomAdapter.ShowLoadedAd(Types.AdType.Incentivized, instanceId);
    }

    @Override
    public void destroyAd(AdData adData) {

    }

    public ComboCustomRewardedVideo(NetworkSettings networkSettings) {
        super(networkSettings);
    }
}
