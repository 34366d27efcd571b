/*
 * Implements the ironSource interstitial ad unit on top of ComboCustomAdapter's static bridge.
 * Each call reads "instance_id" from the ad data, stores the given listener under that id, and
 * delegates with the Interstitial ad type.
 */
package com.ironsource.adapters.custom.combo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.adunit.adapter.BaseInterstitial;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.ironsource.mediationsdk.model.NetworkSettings;

public class ComboCustomInterstitial extends BaseInterstitial<ComboCustomAdapter> {

    @Override
    public boolean isAdAvailable(AdData adData) {
        String instanceId = adData.getString("instance_id");
        // A null or empty id means "not available", and the native layer is not asked.
        if (TextUtils.isEmpty(instanceId)) {
            return false;
        }
        return ComboCustomAdapter.IsAdLoaded(Types.AdType.Interstitial, instanceId);
    }

    @Override
    public void loadAd(AdData adData, Context context, InterstitialAdListener loadListener) {
        String instanceId = adData.getString("instance_id");
        // A missing id fails at once with internal code 1020, and no listener is stored.
        if (TextUtils.isEmpty(instanceId)) {
            loadListener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL, 1020, null);
            return;
        }
        // Storing comes before LoadAd because a failed native call reports back through this map
        // at once.
        ComboCustomAdapter.interstitialAdListenerMap.put(instanceId, loadListener);
        ComboCustomAdapter.LoadAd(Types.AdType.Interstitial, instanceId);
    }

    @Override
    public void showAd(AdData adData, Activity activity, InterstitialAdListener showListener) {
        String instanceId = adData.getString("instance_id");
        if (TextUtils.isEmpty(instanceId)) {
            showListener.onAdShowFailed(1020, null);
            return;
        }
        // Replaces the load listener, so later close, click and open events for this id go to the
        // show listener.
        ComboCustomAdapter.interstitialAdListenerMap.put(instanceId, showListener);
        ComboCustomAdapter.ShowLoadedAd(Types.AdType.Interstitial, instanceId);
    }

    @Override
    public void destroyAd(AdData adData) {

    }

    public ComboCustomInterstitial(NetworkSettings networkSettings) {
        super(networkSettings);
    }
}
