/*
 * Connects the ironSource adapter API to a native ad library through static state. The
 * interstitial and rewarded classes store their ironSource listener in a per-type map keyed by
 * instance id, then call LoadAd or ShowLoadedAd, which call into native methods. The public static
 * Ad* methods take an ad type and an instance id, find the listener stored for that id, and
 * forward the event to it. Each forwarding method swallows exceptions, so an event for an id with
 * no stored listener is dropped without any report.
 */
package com.ironsource.adapters.custom.combo;

import android.content.Context;

import com.ironsource.mediationsdk.adunit.adapter.BaseAdapter;
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.NetworkInitializationListener;
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

import java.util.Hashtable;

public class ComboCustomAdapter extends BaseAdapter {
    // Listeners keyed by instance id; the static Ad* callbacks forward native events to them.
    static Hashtable<String, InterstitialAdListener> interstitialAdListenerMap = new Hashtable<>();
    /**
     * Each id holds one listener, and put replaces the earlier one, so events go to whichever
     * listener was stored last, whether by load or by show. Hashtable rejects null keys, so a null
     * id makes get throw, and the catch blocks below absorb that.
     */
    static Hashtable<String, RewardedVideoAdListener> rewardedVideoAdListenerMap = new Hashtable<>();

    /**
     * Only Interstitial (1) and Incentivized (2) are routed, so other values such as Banner (0)
     * fall through and nothing is forwarded.
     */
    static public void AdWasClosed(int adType, String instanceId) {
        try {
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdClosed();
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdClosed();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only No_Ad_Available (2) becomes a no-fill failure with code 1158. Every other reason
     * becomes an internal failure with code 1039. For example, Network_Error (1) gives internal
     * and 1039.
     */
    static public void AdLoadFailed(int adType, String instanceId, int adLoadFailReason) {
        try {
            AdapterErrorType errorType;
            int errorCode;
            if (adLoadFailReason != Types.AdLoadFailedReason.No_Ad_Available) {
                errorType = AdapterErrorType.ADAPTER_ERROR_TYPE_INTERNAL;
                errorCode = 1039;
            } else {
                errorType = AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL;
                errorCode = 1158;
            }
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdLoadFailed(errorType, errorCode, null);
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdLoadFailed(errorType, errorCode, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The reason argument does not affect the result: both ad types report code 1039 with a null
     * message.
     */
    static public void AdShowFailed(int adType, String instanceId, int adShowFailReason) {
        try {
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdShowFailed(1039, null);
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdShowFailed(1039, null);
            }
        } catch (Exception e) {
        }
    }

    static public void AdClicked(int adType, String instanceId) {
        try {
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdClicked();
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdClicked();
            }
        } catch (Exception e) {
        }
    }

    static public void AdWillShow(int adType, String instanceId) {
        try {
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdOpened();
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdOpened();
            }
        } catch (Exception e) {
        }
    }

    static public void AdWasLoaded(int adType, String instanceId) {
        try {
            if (adType == Types.AdType.Interstitial) {
                interstitialAdListenerMap.get(instanceId).onAdLoadSuccess();
            } else if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdLoadSuccess();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rewards are forwarded only for Incentivized, so a reward event for an interstitial id is
     * ignored.
     */
    static public void AdRewarded(int adType, String instanceId) {
        try {
            if (adType == Types.AdType.Incentivized) {
                rewardedVideoAdListenerMap.get(instanceId).onAdRewarded();
            }
        } catch (Exception e) {
        }
    }

    static native void nativeHideAd(int adType);
    /**
     * Exception and UnsatisfiedLinkError are separate hierarchies, so both catches are legal. A
     * link error, raised when the native method is not bound, is printed, and other failures are
     * silently ignored.
     */
    static void HideAd(int adType) {
        try {
            nativeHideAd(adType);
        } catch (Exception e) {
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
    }

    static native boolean nativeIsAdLoaded(int adType, String instanceId);
    /**
     * Reports false whenever the native call throws or is not linked, so callers see "not loaded"
     * rather than an error.
     */
    static boolean IsAdLoaded(int adType, String instanceId) {
        try {
            return nativeIsAdLoaded(adType, instanceId);
        } catch (Exception e) {
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return false;
    }

    static native void nativeLoadAd(int adType, String instanceId);
    /**
     * A native failure is turned into a load failure with Invalid_Server_Response (0), which
     * AdLoadFailed maps to internal code 1039. It is delivered through the map, so the listener
     * must already be stored for this id.
     */
    static void LoadAd(int adType, String instanceId) {
        try {
            nativeLoadAd(adType, instanceId);
        } catch (Exception e) {
            AdLoadFailed(adType, instanceId, Types.AdLoadFailedReason.Invalid_Server_Response);
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            AdLoadFailed(adType, instanceId, Types.AdLoadFailedReason.Invalid_Server_Response);
        }
    }

    static native void nativeShowLoadedAd(int adType, String instanceId);
    /**
     * A failed native show call reaches the stored listener as onAdShowFailed with code 1039,
     * through the same map lookup as a load failure.
     */
    static void ShowLoadedAd(int adType, String instanceId) {
        try {
            nativeShowLoadedAd(adType, instanceId);
        } catch (Exception e) {
            AdShowFailed(adType, instanceId, Types.AdShowFailedReason.Invalid_Server_Response);
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            AdShowFailed(adType, instanceId, Types.AdShowFailedReason.Invalid_Server_Response);
        }
    }

    @Override
    public void init(AdData adData, Context context, NetworkInitializationListener listener) {
        listener.onInitSuccess();
    }

    @Override
    public String getNetworkSDKVersion() {
        return "1.0.1";
    }

    @Override
    public String getAdapterVersion() {
        return "1.0.1";
    }
}
