/*
 * Receives every ad callback from the Solsatra SDK through one shared object and forwards each one
 * to the SolsatraAdapter registered for that callback's ad type and instanceId. Adapters register
 * through the three add methods, which store weak references in per-type maps. Each callback logs,
 * drops an empty instanceId, picks a map by ad type, looks up the reference and calls the matching
 * adapter method. A callback for an instanceId not yet registered under its ad type reaches no
 * adapter, so registration must happen before that instance's callbacks arrive.
 */
package com.ironsource.adapters.solsatra;

import android.text.TextUtils;

import com.solsatra.GLAdsSDK.AdLoadFailedReason;
import com.solsatra.GLAdsSDK.AdShowFailedReason;
import com.solsatra.GLAdsSDK.AdType;
import com.solsatra.GLAdsSDK.GLAdsSDKListener;
import com.ironsource.mediationsdk.logger.IronLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide listener for the Solsatra SDK. It routes each callback by ad type and instanceId to
 * the adapter registered for that pair. Each ad type has its own map, so one instanceId can be
 * registered for rewarded video, interstitial and banner without the entries overwriting each
 * other.
 */
final class SolsatraSingletonAdapter implements GLAdsSDKListener
{
    /**
     * Created lazily on the first getInstance call. It is read and written only inside that
     * synchronized method, so the lock alone makes it visible across threads.
     */
    private static SolsatraSingletonAdapter mInstance;

    /**
     * Maps instanceId to the adapter handling rewarded video. Entries are only added or replaced
     * here. An adapter that has been garbage collected leaves its key mapped to a cleared
     * reference, which the callbacks treat as having no listener.
     */
    private ConcurrentHashMap<String, WeakReference<SolsatraAdapter>> mRewardedVideoDelegates;
    private ConcurrentHashMap<String, WeakReference<SolsatraAdapter>> mInterstitialDelegates;
    private ConcurrentHashMap<String, WeakReference<SolsatraAdapter>> mBannerDelegates;

    /**
     * Because the method is synchronized, two threads calling it at the same time still get one
     * instance. Every caller therefore shares the same three maps, and adapters that register and
     * SDK callbacks that look them up see the same entries.
     */
    static synchronized SolsatraSingletonAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new SolsatraSingletonAdapter();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to create an instance.
     */
    private SolsatraSingletonAdapter() {
        // Logs an empty verbose message when the constructor runs, which happens at most once per
        // process.
        IronLog.INTERNAL.verbose("");

        // ConcurrentHashMap lets put and get run on different threads without extra locking. It
        // rejects null keys and values, so registering with a null instanceId or a null reference
        // throws NullPointerException.
        mRewardedVideoDelegates = new ConcurrentHashMap<>();
        mInterstitialDelegates = new ConcurrentHashMap<>();
        mBannerDelegates = new ConcurrentHashMap<>();
    }

    @Override
    public void AdClicked(AdType adType, String instanceId) {
        // Logs before validating, so even callbacks dropped below still show up in the log.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        // TextUtils.isEmpty is true for both null and "". Returning here also keeps a null key
        // from reaching ConcurrentHashMap.get, which would throw.
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        // Only the three listed ad types are routed. Any other AdType value matches no case and
        // the callback is dropped without an error log.
        switch (adType)
        {
            case Incentivized: {
                // The two null checks mean different things. A null from the map means nothing is
                // registered for this instanceId under this type. A null from the reference means
                // the adapter was collected. For example, if "x" is registered only for
                // interstitial, an Incentivized click for "x" finds no entry and calls nothing.
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        adapter.rewardedVideoAdClicked(instanceId);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdClicked(instanceId);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdClicked(instanceId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdHasExpired(AdType adType, String instanceId) {
        // Expiry uses the same routing as clicks. An expiry for an unregistered or collected
        // adapter is dropped, so that adapter is not told about it.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        adapter.rewardedVideoAdHasExpired(instanceId);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdHasExpired(instanceId);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdHasExpired(instanceId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdLoadFailed(AdType adType, String instanceId, AdLoadFailedReason adLoadFailedReason) {
        // The failure reason's text is logged alongside the type and id before any routing.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId + ", error = " + adLoadFailedReason.toString());
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        // The SDK's AdLoadFailedReason is handed to the adapter unchanged, and the
                        // adapter turns it into its own error.
                        adapter.rewardedVideoAdLoadFailed(instanceId, adLoadFailedReason);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdLoadFailed(instanceId, adLoadFailedReason);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdLoadFailed(instanceId, adLoadFailedReason);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdRewarded(AdType adType, String instanceId) {
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        // Rewards are routed only for Incentivized ads. A reward callback carrying Interstitial or
        // Banner is logged above and then ignored.
        if (adType == AdType.Incentivized) {
            // Looks only in the rewarded video map, so an adapter registered only as interstitial
            // or banner under the same instanceId never receives a reward.
            WeakReference<SolsatraAdapter> adapter = mRewardedVideoDelegates.get(instanceId);
            if (adapter != null) {
                SolsatraAdapter solsatraAdapter = adapter.get();
                if (solsatraAdapter != null) {
                    solsatraAdapter.rewardedVideoAdRewarded(instanceId);
                }
            }
        }
    }

    @Override
    public void AdShowFailed(AdType adType, String instanceId, AdShowFailedReason adShowFailedReason) {
        // Logs the show failure reason as text, which needs a non-null reason object.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId + ", error = " + adShowFailedReason.toString());
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        // Passes the AdShowFailedReason through unchanged, as the load failure
                        // path does.
                        adapter.rewardedVideoAdShowFailed(instanceId, adShowFailedReason);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdShowFailed(instanceId, adShowFailedReason);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdShowFailed(instanceId, adShowFailedReason);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdWasClosed(AdType adType, String instanceId) {
        // The close callback is routed for all three types, so a banner registration also receives
        // closes.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        // The close goes only to the adapter under this exact type and id. A
                        // same-id adapter registered under another type is not notified.
                        adapter.rewardedVideoAdWasClosed(instanceId);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdWasClosed(instanceId);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdWasClosed(instanceId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdWasLoaded(AdType adType, String instanceId) {
        // The load success callback is routed like the others. If the adapter has been collected,
        // the load result reaches no one.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        adapter.rewardedVideoAdWasLoaded(instanceId);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdWasLoaded(instanceId);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdWasLoaded(instanceId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void AdWillShow(AdType adType, String instanceId) {
        // The "will show" callback is routed per type like the others.
        IronLog.ADAPTER_CALLBACK.verbose("adType = " + adType.toString() + ", instanceId = " + instanceId);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("unknown instanceId: " + instanceId);
            return;
        }

        switch (adType)
        {
            case Incentivized: {
                WeakReference<SolsatraAdapter> rewardedVideoAdapter = mRewardedVideoDelegates.get(instanceId);
                if (rewardedVideoAdapter != null) {
                    SolsatraAdapter adapter = rewardedVideoAdapter.get();
                    if (adapter != null) {
                        adapter.rewardedVideoAdWillShow(instanceId);
                    }
                }
                break;
            }
            case Interstitial: {
                WeakReference<SolsatraAdapter> interstitialAdapter = mInterstitialDelegates.get(instanceId);
                if (interstitialAdapter != null) {
                    SolsatraAdapter adapter = interstitialAdapter.get();
                    if (adapter != null) {
                        adapter.interstitialAdWillShow(instanceId);
                    }
                }
                break;
            }
            case Banner: {
                WeakReference<SolsatraAdapter> bannerAdapter = mBannerDelegates.get(instanceId);
                if (bannerAdapter != null) {
                    SolsatraAdapter adapter = bannerAdapter.get();
                    if (adapter != null) {
                        adapter.bannerAdWillShow(instanceId);
                    }
                }
                break;
            }
        }
    }

    /**
     * put replaces any earlier reference stored for this instanceId in the rewarded video map
     * only. For example, after adding ("a", r1) and then ("a", r2), rewarded callbacks for "a" go
     * to r2 alone, while interstitial or banner entries for "a" are untouched.
     */
    void addRewardedVideoListener(String instanceId, WeakReference<SolsatraAdapter> rewardedVideo) {
        mRewardedVideoDelegates.put(instanceId, rewardedVideo);
    }

    /**
     * Same replacement rule, applied only to the interstitial map, so one adapter can hold both a
     * rewarded and an interstitial entry under the same id.
     */
    void addInterstitialListener(String instanceId, WeakReference<SolsatraAdapter> interstitial) {
        mInterstitialDelegates.put(instanceId, interstitial);
    }

    /**
     * Same replacement rule for the banner map. The caller supplies the WeakReference, so the
     * caller must keep the adapter strongly reachable for callbacks to keep arriving.
     */
    void addBannerListener(String instanceId, WeakReference<SolsatraAdapter> banner) {
        mBannerDelegates.put(instanceId, banner);
    }
}
