/*
 * Connects GLAdsSDK to IronSource mediation for rewarded video, interstitial and banner ads. Each
 * init method checks the config's instance id, registers this adapter with
 * SolsatraSingletonAdapter through a weak reference, stores the mediation listener under that id,
 * and then initializes the SDK on the UI thread. Load and show requests go to GLAdsSDK with the
 * instance id. Results come back through the public per-format callback methods, which look up the
 * listener by the placement string and translate the result into mediation callbacks. Init state
 * and the set of waiting adapters are static, so they are shared by every adapter instance, and
 * GLAdsSDK.Initialize runs at most once per process.
 */
package com.ironsource.adapters.solsatra;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.solsatra.GLAdsSDK.AdAlign;
import com.solsatra.GLAdsSDK.AdLoadFailedReason;
import com.solsatra.GLAdsSDK.AdShowFailedReason;
import com.solsatra.GLAdsSDK.AdType;
import com.solsatra.GLAdsSDK.GLAdsSDK;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.mediationsdk.INetworkInitCallbackListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.LoadWhileShowSupportState;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerSmashListener;
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SolsatraAdapter extends AbstractAdapter implements INetworkInitCallbackListener {

    //Network callbacks
    private ConcurrentHashMap<String, RewardedVideoSmashListener> rewardedVideoInstanceIdToSmashListener;
    /**
     * All three listener maps are keyed by the config's instanceIdValue. The SDK callbacks below
     * look up these maps by their placement string, so a callback reaches a listener only when
     * that string equals the id used at init.
     */
    private ConcurrentHashMap<String, InterstitialSmashListener> interstitialInstanceIdToSmashListener;
    /**
     * Banner listeners stay registered after destroyBanner, because it removes only the layout
     * entry.
     */
    private ConcurrentHashMap<String, BannerSmashListener> bannerAdInstanceIdToSmashListener;

    // Holds the banner layout that loaded by its instanceId value
    private ConcurrentHashMap<String, IronSourceBannerLayout> bannerInstanceIdToBannerLayout;

    /**
     * Returned by getVersion as the adapter's own version, separate from the SDK version that
     * getCoreSDKVersion returns.
     */
    private static final String VERSION = "4.3.1";
    private static final String GitHash = "cdd6d7ab1";
    /**
     * Config key for the network instance id. It is also used in log lines and in the
     * missing-parameter error text.
     */
    private final String INSTANCE_ID_VALUE = "instanceIdValue";
    /**
     * State moves only forward, from NONE to IN_PROGRESS to SUCCESS. Nothing in this class sets it
     * back to NONE.
     */
    private enum InitState {
        INIT_STATE_NONE,
        INIT_STATE_IN_PROGRESS,
        INIT_STATE_SUCCESS
    }
    /**
     * Static so it is shared across all adapters. Init methods read it right after initSdk to
     * decide whether to report success themselves.
     */
    private static InitState mInitState = InitState.INIT_STATE_NONE;
    /**
     * Adapters that called initSdk while init was in progress. They are notified and the set is
     * cleared once init reaches SUCCESS.
     */
    private static HashSet<INetworkInitCallbackListener> initCallbackListeners = new HashSet<>();

    /**
     * validateInitParams calls exactly one of these, synchronously, before it returns.
     */
    private interface ResultListener {
        public void onSuccess();
        public void onFail(IronSourceError error);
    }

    /**
     * Instances are created only through startAdapter. Each gets its own empty listener and layout
     * maps, while init state stays static.
     */
    private SolsatraAdapter(String providerName) {
        super(providerName);
        IronLog.INTERNAL.verbose("");
        rewardedVideoInstanceIdToSmashListener = new ConcurrentHashMap<>();
        interstitialInstanceIdToSmashListener = new ConcurrentHashMap<>();
        bannerAdInstanceIdToSmashListener = new ConcurrentHashMap<>();
        bannerInstanceIdToBannerLayout = new ConcurrentHashMap<>();
        // Declares this adapter's load-while-show support to the mediation layer through the
        // inherited field.
        mLWSSupportState = LoadWhileShowSupportState.LOAD_WHILE_SHOW_BY_NETWORK;
    }

    /**
     * The first call does the real initialization. A later call after SUCCESS does nothing, which
     * is why callers check mInitState afterwards and report success themselves. A call while
     * IN_PROGRESS instead queues this adapter, so that onNetworkInitCallbackSuccess later replays
     * success to its listeners.
     */
    private void initSdk() {
        if (mInitState == InitState.INIT_STATE_NONE) {
            IronLog.ADAPTER_API.verbose("init sdk");
            mInitState = InitState.INIT_STATE_IN_PROGRESS;
            // Initialize is called synchronously with the shared singleton. The state changes to
            // SUCCESS as soon as it returns, and this method has no failure branch.
            GLAdsSDK.Initialize(SolsatraSingletonAdapter.getInstance());
            mInitState = InitState.INIT_STATE_SUCCESS;
            // Each queued adapter gets onNetworkInitCallbackSuccess, which re-reports init for all
            // of that adapter's registered listeners.
            for (INetworkInitCallbackListener listener: initCallbackListeners) {
                listener.onNetworkInitCallbackSuccess();
            }
            initCallbackListeners.clear();
        } else if (mInitState == InitState.INIT_STATE_IN_PROGRESS) {
            initCallbackListeners.add(this);
        }
    }

    /**
     * Accepts only the "BANNER" and "SMART" descriptions. A null size or any other description
     * returns false, and loadBanner then fails with an unsupported-size error.
     */
    private boolean isBannerSizeSupported(ISBannerSize bannerSize) {
        if (bannerSize == null) {
            IronLog.INTERNAL.error("bannerSize is null");
            return false;
        }

        switch (bannerSize.getDescription()) {
            case "BANNER":
            case "SMART":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only issues the load request. Availability is reported asynchronously through
     * rewardedVideoAdWasLoaded or rewardedVideoAdLoadFailed.
     */
    private void loadRewardVideo(String instanceIdValue, RewardedVideoSmashListener rewardedVideoSmashListener) {
        IronLog.INTERNAL.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue);

        IronLog.ADAPTER_API.verbose("GLAdsSDK.LoadAd rewardedVideo with " + INSTANCE_ID_VALUE + " = " + instanceIdValue);
        GLAdsSDK.LoadAd(AdType.Incentivized, instanceIdValue);
    }

    // Static call to get IronSource a new instance of the network adapter
    public static SolsatraAdapter startAdapter(String providerName) {
        // Each call builds a new adapter with fresh maps. The static init state is still shared,
        // so a second adapter never re-initializes the SDK.
        return new SolsatraAdapter(providerName);
    }

    /**
     * optString returns an empty string when the key is absent, so a missing key and an empty
     * value both fail here. They produce an init-failed error that names adFormat. Callers re-read
     * the id from config inside onSuccess.
     */
    private void validateInitParams(JSONObject config, String adFormat, ResultListener resultListener) {
        String instanceId = config.optString(INSTANCE_ID_VALUE);
        if (TextUtils.isEmpty(instanceId)) {
            IronLog.INTERNAL.error("error - missing param = " + INSTANCE_ID_VALUE);
            resultListener.onFail(ErrorBuilder.buildInitFailedError("missing param = " + INSTANCE_ID_VALUE, adFormat));
            return;
        }
        resultListener.onSuccess();
    }

    /**
     * Maps No_Ad_Available to 509 and every other reason to 510. The reason must not be null,
     * because a switch on a null enum throws NullPointerException.
     */
    public int adLoadFailedReasonToErrorCode(AdLoadFailedReason reason) {
        switch (reason) {
            case No_Ad_Available:
                return 509;
            default:
                return 510;
        }
    }

    /**
     * Same mapping as for load failures: No_Ad_Available gives 509 and anything else gives 510. A
     * null reason throws.
     */
    public int adShowFailedReasonToErrorCode(AdShowFailedReason reason) {
        switch (reason) {
            case No_Ad_Available:
                return 509;
            default:
                return 510;
        }
    }

    @Override
    public String getVersion() {
        return SolsatraAdapter.VERSION;
    }

    @Override
    public String getCoreSDKVersion() {
        // Read directly from the SDK's version constant, not from VERSION.
        return GLAdsSDK.VersionString;
    }

    /**
     * Banner Rules
     **/

    @Override
    public void initBanners(String appKey, String userId, final JSONObject config,
                            final BannerSmashListener listener) {
        IronLog.INTERNAL.verbose("");
        // An invalid config reports onBannerInitFailed and registers nothing.
        validateInitParams(config, "Banner", new ResultListener() {
            @Override
            public void onSuccess() {
                final String instanceId = config.optString(INSTANCE_ID_VALUE);
                IronLog.INTERNAL.verbose(INSTANCE_ID_VALUE + " = " + instanceId);
                // The weak reference lets the singleton forward SDK callbacks for this instance id
                // without keeping the adapter from being garbage collected.
                SolsatraSingletonAdapter.getInstance().addBannerListener(instanceId, new WeakReference<SolsatraAdapter>(SolsatraAdapter.this));
                bannerAdInstanceIdToSmashListener.put(instanceId, listener);

                // initSDK
                postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the first run this initializes the SDK. On later runs the state is
                        // already SUCCESS, so the check below still reports init success.
                        initSdk();
                        // If the state is still IN_PROGRESS, this adapter was queued, and
                        // onNetworkInitCallbackSuccess will send onBannerInitSuccess later.
                        if (mInitState == InitState.INIT_STATE_SUCCESS) {
                            listener.onBannerInitSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onBannerInitFailed(error);
            }
        });
    }

    @Override
    public void loadBanner(final IronSourceBannerLayout banner, final JSONObject config, final BannerSmashListener listener) {
        // The config is not validated here. A missing id reads as an empty string and is used as
        // the map key.
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue);

        // banner should be valid
        if (banner == null) {
            IronLog.INTERNAL.error("banner == null");
            listener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError("Banner"));
            return;
        }

        // banner size should be supported
        if (!isBannerSizeSupported(banner.getSize())) {
            IronLog.INTERNAL.error("size not supported, size = " + banner.getSize().getDescription());
            listener.onBannerAdLoadFailed(ErrorBuilder.unsupportedBannerSize(getProviderName()));
            return;
        }

        // The layout must be stored before LoadAd. bannerAdWasLoaded and bannerAdWillShow treat a
        // missing layout as destroyed, and reloadBanner finds the layout by this key.
        bannerInstanceIdToBannerLayout.put(instanceIdValue, banner);
        // The outcome arrives through bannerAdWasLoaded, bannerAdLoadFailed or bannerAdShowFailed.
        GLAdsSDK.LoadAd(AdType.Banner, instanceIdValue);
    }

    @Override
    public void reloadBanner(final IronSourceBannerLayout banner, final JSONObject config, final BannerSmashListener listener) {
        IronLog.INTERNAL.verbose("");
        // Ignores the banner argument and reuses the layout stored by an earlier loadBanner for
        // the same id. If none is stored, because the banner was never loaded or was destroyed,
        // the reload fails with "banner layout is null".
        validateInitParams(config, "Banner", new ResultListener() {
            @Override
            public void onSuccess() {
                final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);

                final IronSourceBannerLayout currentBanner = bannerInstanceIdToBannerLayout.get(instanceIdValue);
                if (currentBanner == null) {
                    IronLog.ADAPTER_API.error("banner layout is null");
                    listener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError("Banner", getProviderName(), "banner layout is null"));
                    return;
                }

                // loadBanner re-checks the size, stores the same layout again and requests a new
                // ad.
                loadBanner(currentBanner, config, listener);
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onBannerAdLoadFailed(error);
            }
        });

    }

    @Override
    public void destroyBanner(final JSONObject config) {
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue);

        // HideAd takes only the ad type, not an instance id, so it hides whichever banner GLAdsSDK
        // is showing.
        GLAdsSDK.HideAd(AdType.Banner);

        // Removing the layout makes isBannerDestroy true for this id. Any load or show callback
        // still in flight then reports failure instead of showing the ad.
        bannerInstanceIdToBannerLayout.remove(instanceIdValue);
    }

    /**
     * banner callbacks
     **/
    public void bannerAdWasLoaded(String adPlacement) {
        // A successful load is not reported here. The banner is positioned and shown, and
        // onBannerAdLoaded is sent only from bannerAdWillShow.
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);

        if (isBannerDestroy(adPlacement)) {
            IronLog.ADAPTER_CALLBACK.verbose("banner destroyed during load");
            bannerSmashListener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError(getProviderName() + " banner destroyed during load"));
            return;
        }

        // The banner is aligned with Bottom_Center before ShowLoadedAd is requested for the same
        // placement.
        GLAdsSDK.SetBannerPosition(0, 0, AdAlign.Bottom_Center);
        GLAdsSDK.ShowLoadedAd(AdType.Banner, adPlacement);
    }

    public void bannerAdLoadFailed(String adPlacement, AdLoadFailedReason adLoadFailedReason) {
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);
        if (bannerSmashListener != null) {
            // Banners replace the No_Ad_Available code with 606. For example, No_Ad_Available
            // gives 606 here but 509 for rewarded video and interstitial, while other reasons keep
            // 510.
            IronSourceError error = new IronSourceError(adLoadFailedReasonToErrorCode(adLoadFailedReason), adLoadFailedReason.toString());
            if (adLoadFailedReason == AdLoadFailedReason.No_Ad_Available) {
                error = new IronSourceError(606, adLoadFailedReason.toString());
            }
            bannerSmashListener.onBannerAdLoadFailed(error);
        }
    }

    /**
     * Sends mediation an empty FrameLayout with 0 by 0 layout params. The ad itself is displayed
     * through GLAdsSDK.ShowLoadedAd in bannerAdWasLoaded.
     */
    public void bannerAdWillShow(String adPlacement) {
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);

        if (bannerSmashListener == null) {
            IronLog.ADAPTER_CALLBACK.error("listener is null");
            return;
        }

        // If the banner was destroyed between load and show, it is hidden again and the attempt is
        // reported as a load failure.
        if (isBannerDestroy(adPlacement)) {
            GLAdsSDK.HideAd(AdType.Banner);
            IronLog.ADAPTER_CALLBACK.verbose("banner destroyed during show");
            bannerSmashListener.onBannerAdLoadFailed(ErrorBuilder.buildLoadFailedError(getProviderName() + " banner destroyed during show"));
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        bannerSmashListener.onBannerAdLoaded(new FrameLayout(ContextProvider.getInstance().getApplicationContext()), layoutParams);
    }

    public void bannerAdClicked(final String adPlacement) {
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);
        if (bannerSmashListener != null) {
            bannerSmashListener.onBannerAdClicked();
        }
    }

    /**
     * A banner close is reported as onBannerAdScreenDismissed.
     */
    public void bannerAdWasClosed(final String adPlacement) {
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);
        if (bannerSmashListener != null) {
            bannerSmashListener.onBannerAdScreenDismissed();
        }
    }

    public void bannerAdHasExpired(final String instID) {
        // unsupported
    }

    /**
     * Reported as a load failure because onBannerAdLoaded is only sent from bannerAdWillShow, so
     * mediation is still waiting on the load. It uses the same 606 substitution as
     * bannerAdLoadFailed.
     */
    public void bannerAdShowFailed(String adPlacement, AdShowFailedReason adShowFailedReason) {
        BannerSmashListener bannerSmashListener = bannerAdInstanceIdToSmashListener.get(adPlacement);
        if (bannerSmashListener != null) {
            IronSourceError error = new IronSourceError(adShowFailedReasonToErrorCode(adShowFailedReason), adShowFailedReason.toString());
            if (adShowFailedReason == AdShowFailedReason.No_Ad_Available) {
                error = new IronSourceError(606, adShowFailedReason.toString());
            }
            bannerSmashListener.onBannerAdLoadFailed(error);
        }
    }

    /**
     * True when no layout is stored (never loaded, or removed by destroyBanner) or when the stored
     * layout reports that it is destroyed.
     */
    public boolean isBannerDestroy(String adPlacement) {
        IronSourceBannerLayout bannerLayout = bannerInstanceIdToBannerLayout.get(adPlacement);
        return (bannerLayout == null) || bannerLayout.isDestroyed();
    }

    /**
     * Rewarded Video Rules
     **/

    @Override
    public void fetchRewardedVideoForAutomaticLoad(final JSONObject config, final RewardedVideoSmashListener listener) {
        IronLog.INTERNAL.verbose("");

        // Requests another rewarded ad without re-initializing. A missing id only reports
        // unavailability, with no error object.
        validateInitParams(config, "Rewarded Video", new ResultListener() {
            @Override
            public void onSuccess() {
                final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
                loadRewardVideo(instanceIdValue, listener);
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onRewardedVideoAvailabilityChanged(false);
            }
        });
    }

    @Override
    public void initRewardedVideo(String appKey, String userId, final JSONObject config,
                                  final RewardedVideoSmashListener listener) {
        IronLog.INTERNAL.verbose("");
        // Rewarded video has no explicit init-success callback. After init this starts a load, and
        // availability then flows through rewardedVideoAdWasLoaded. An invalid config reports
        // availability false.
        validateInitParams(config, "Rewarded Video", new ResultListener() {
            @Override
            public void onSuccess() {

                final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
                IronLog.INTERNAL.verbose("instanceIdValue = " + instanceIdValue);
                SolsatraSingletonAdapter.getInstance().addRewardedVideoListener(instanceIdValue, new WeakReference<SolsatraAdapter>(SolsatraAdapter.this));
                rewardedVideoInstanceIdToSmashListener.put(instanceIdValue, listener);

                // initSDK
                postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        initSdk();
                        // If this adapter was queued while init was in progress, the load starts
                        // later from onNetworkInitCallbackSuccess.
                        if (mInitState == InitState.INIT_STATE_SUCCESS) {
                            loadRewardVideo(instanceIdValue, listener);
                        }
                    }
                });
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onRewardedVideoAvailabilityChanged(false);
            }
        });

    }

    @Override
    public boolean isRewardedVideoAvailable(JSONObject config) {
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        // Availability is asked from the SDK on each call rather than cached from the load
        // callbacks.
        boolean isRewardedVideoAvailable = GLAdsSDK.IsAdLoaded(AdType.Incentivized, instanceIdValue);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue +", isRewardedVideoAvailable = " + isRewardedVideoAvailable);
        return isRewardedVideoAvailable;
    }

    @Override
    public void showRewardedVideo(JSONObject config, final RewardedVideoSmashListener listener) {
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue);

        if (isRewardedVideoAvailable(config)) {
            GLAdsSDK.ShowLoadedAd(AdType.Incentivized, instanceIdValue);
        } else {
            listener.onRewardedVideoAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Rewarded Video"));
        }
        // Availability is set to false after every show attempt, successful or not. It becomes
        // true again only when rewardedVideoAdWasLoaded fires after a new load.
        listener.onRewardedVideoAvailabilityChanged(false);
    }

    /**
     * rewarded video callbacks
     **/
    public void rewardedVideoAdWasLoaded(String adPlacement) {
        // A successful load reports availability true.
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        if (rewardedVideoSmashListener != null) {
            rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public void rewardedVideoAdLoadFailed(String adPlacement, AdLoadFailedReason adLoadFailedReason) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        if (rewardedVideoSmashListener != null) {
            // A load failure sends both the mapped error (509 or 510) and availability false.
            rewardedVideoSmashListener.onRewardedVideoLoadFailed(new IronSourceError(adLoadFailedReasonToErrorCode(adLoadFailedReason), adLoadFailedReason.toString()));
            rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    public void rewardedVideoAdHasExpired(final String instID) {
        // unsupported
    }

    public void rewardedVideoAdWillShow(String adPlacement) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        // The SDK's will-show event is reported as the ad being opened.
        if (rewardedVideoSmashListener != null) {
            rewardedVideoSmashListener.onRewardedVideoAdOpened();
        }
    }

    public void rewardedVideoAdClicked(final String adPlacement) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        if (rewardedVideoSmashListener != null) {
            rewardedVideoSmashListener.onRewardedVideoAdClicked();
        }
    }

    public void rewardedVideoAdWasClosed(String adPlacement) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        if (rewardedVideoSmashListener != null) {
            rewardedVideoSmashListener.onRewardedVideoAdClosed();
        }
    }

    public void rewardedVideoAdShowFailed(String adPlacement, AdShowFailedReason adShowFailedReason) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        if (rewardedVideoSmashListener != null) {
            // A show failure also clears availability, matching what showRewardedVideo does after
            // any attempt.
            rewardedVideoSmashListener.onRewardedVideoAdShowFailed(new IronSourceError(adShowFailedReasonToErrorCode(adShowFailedReason), adShowFailedReason.toString()));
            rewardedVideoSmashListener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    public void rewardedVideoAdRewarded(String adPlacement) {
        RewardedVideoSmashListener rewardedVideoSmashListener = rewardedVideoInstanceIdToSmashListener.get(adPlacement);
        // The reward is reported only for a placement that has a registered listener. Unknown
        // placements are ignored.
        if (rewardedVideoSmashListener != null) {
            rewardedVideoSmashListener.onRewardedVideoAdRewarded();
        }
    }

    /**
     * Interstitial Rules
     **/
    @Override
    public void initInterstitial(String appKey, String userId, final JSONObject config,
                                 final InterstitialSmashListener listener) {
        IronLog.INTERNAL.verbose("");
        // Same flow as initBanners: validate, register the weak reference and the listener, then
        // initialize on the UI thread. Success is reported immediately or later through
        // onNetworkInitCallbackSuccess.
        validateInitParams(config, "Interstitial", new ResultListener() {
            @Override
            public void onSuccess() {
                final String instanceId = config.optString(INSTANCE_ID_VALUE);
                IronLog.INTERNAL.verbose(INSTANCE_ID_VALUE + " = " + instanceId);
                SolsatraSingletonAdapter.getInstance().addInterstitialListener(instanceId, new WeakReference<SolsatraAdapter>(SolsatraAdapter.this));
                interstitialInstanceIdToSmashListener.put(instanceId, listener);

                // initSDK
                postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        initSdk();
                        if (mInitState == InitState.INIT_STATE_SUCCESS) {
                            listener.onInterstitialInitSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onInterstitialInitFailed(error);
            }
        });
    }

    @Override
    public void loadInterstitial(final JSONObject config, final InterstitialSmashListener listener) {
        IronLog.INTERNAL.verbose("");
        // The config is validated again because it is passed on every call. A missing id reports a
        // load failure carrying the init-failed error.
        validateInitParams(config, "Interstitial", new ResultListener() {
            @Override
            public void onSuccess() {
                final String instanceId = config.optString(INSTANCE_ID_VALUE);

                IronLog.ADAPTER_API.verbose("GLAdsSDK.LoadAd interstitial with " + INSTANCE_ID_VALUE + " = " + instanceId);
                // The outcome arrives through interstitialAdWasLoaded or interstitialAdLoadFailed.
                GLAdsSDK.LoadAd(AdType.Interstitial, instanceId);
            }

            @Override
            public void onFail(IronSourceError error) {
                listener.onInterstitialAdLoadFailed(error);
            }
        });
    }

    @Override
    public boolean isInterstitialReady(JSONObject config) {
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        // Readiness is asked from the SDK on each call.
        boolean isInterstitialAvailable = GLAdsSDK.IsAdLoaded(AdType.Interstitial, instanceIdValue);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue +", isInterstitialAvailable = " + isInterstitialAvailable);
        return isInterstitialAvailable;
    }

    @Override
    public void showInterstitial(JSONObject config, InterstitialSmashListener listener) {
        final String instanceIdValue = config.optString(INSTANCE_ID_VALUE);
        IronLog.ADAPTER_API.verbose(INSTANCE_ID_VALUE + " = " + instanceIdValue);
        // When no ad is ready, a no-ads-to-show error is reported. Unlike rewarded video, no
        // availability change follows the show attempt.
        if (isInterstitialReady(config)) {
            GLAdsSDK.ShowLoadedAd(AdType.Interstitial, instanceIdValue);
        } else {
            listener.onInterstitialAdShowFailed(ErrorBuilder.buildNoAdsToShowError("Interstitial"));
        }
    }

    /**
     * interstitial callbacks
     **/
    public void interstitialAdWasLoaded(String adPlacement) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            interstitialSmashListener.onInterstitialAdReady();
        }
    }

    public void interstitialAdLoadFailed(String adPlacement, AdLoadFailedReason adLoadFailedReason) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            interstitialSmashListener.onInterstitialAdLoadFailed(new IronSourceError(adLoadFailedReasonToErrorCode(adLoadFailedReason), adLoadFailedReason.toString()));
        }
    }

    public void interstitialAdHasExpired(String adPlacement) {
        //unsupported
    }

    public void interstitialAdWillShow(String adPlacement) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            // The SDK's will-show event produces both opened and show-succeeded, since this class
            // has no separate show-succeeded callback.
            interstitialSmashListener.onInterstitialAdOpened();
            interstitialSmashListener.onInterstitialAdShowSucceeded();
        }
    }

    public void interstitialAdShowFailed(String adPlacement, AdShowFailedReason adShowFailedReason) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            // Uses the shared show-failure mapping: No_Ad_Available gives 509 and other reasons
            // give 510.
            interstitialSmashListener.onInterstitialAdShowFailed(new IronSourceError(adShowFailedReasonToErrorCode(adShowFailedReason), adShowFailedReason.toString()));
        }
    }

    public void interstitialAdClicked(String adPlacement) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            interstitialSmashListener.onInterstitialAdClicked();
        }
    }

    public void interstitialAdWasClosed(String adPlacement) {
        InterstitialSmashListener interstitialSmashListener = interstitialInstanceIdToSmashListener.get(adPlacement);
        if (interstitialSmashListener != null) {
            interstitialSmashListener.onInterstitialAdClosed();
        }
    }

    /**
     * Left empty because initSdk never notifies queued adapters of a failure.
     */
    @Override
    public void onNetworkInitCallbackFailed(String errorMessage) {
    }


    @Override
    public void onNetworkInitCallbackLoadSuccess(String instanceId) {
    }

    /**
     * Replays init completion for every listener this adapter registered. Interstitial and banner
     * listeners get init success, and each rewarded instance starts a load, as the init methods do
     * when the state is already SUCCESS.
     */
    @Override
    public void onNetworkInitCallbackSuccess() {
        for (InterstitialSmashListener listener: interstitialInstanceIdToSmashListener.values()) {
            listener.onInterstitialInitSuccess();
        }
        for (BannerSmashListener listener: bannerAdInstanceIdToSmashListener.values()) {
            listener.onBannerInitSuccess();
        }
        // Iterates the keys so each load uses the instance id the listener was stored under.
        for (String instanceId: rewardedVideoInstanceIdToSmashListener.keySet()) {
            loadRewardVideo(instanceId, rewardedVideoInstanceIdToSmashListener.get(instanceId));
        }
    }

}
