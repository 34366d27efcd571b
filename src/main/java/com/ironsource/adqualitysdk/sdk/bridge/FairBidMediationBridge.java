/*
 * Exposes a fixed set of FairBid SDK calls to the shared bridge layer, so the caller can reach the
 * SDK by name. buildHandlers fills a map whose keys are strings decoded at run time and whose
 * values are handlers; each handler unpacks its argument list, calls one small private static
 * reader or setter, and returns the result. findClassByName turns a decoded class name into one of
 * the SDK's Class objects, and getVersionName reads a static String field of FairBid by
 * reflection. Every helper reads and advances the two static counters stateIndex and stateCounter
 * modulo 128, so all calls share that state. The two string decoders guard their scratch variables
 * with the locks of SyncLock and WordTables.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.ShowOptions;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.fyber.fairbid.common.lifecycle.EventStream;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.mediation.MediationManager;
import com.fyber.fairbid.mediation.abstr.CachedAd;
import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.mediation.adapter.AdapterConfiguration;
import com.fyber.fairbid.mediation.adapter.AdapterPool;
import com.fyber.fairbid.mediation.config.MediationConfig;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.placements.PlacementsHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final bridge for the FairBid mediation SDK that overrides buildHandlers, getVersionName and
 * findClassByName from BridgeBase; apart from the constructor, every other member is a private
 * static helper that those three call.
 */
public final class FairBidMediationBridge extends BridgeBase {
    /**
     * One of two shared counters that each helper updates with an addition modulo 128, so it
     * always stays in the range 0 to 127; the parity of the new value picks which branch a helper
     * takes.
     */
    private static int stateIndex;
    /**
     * Second shared counter, starting at 1; the worked examples below assume this starting value
     * with stateIndex at 0.
     */
    private static int stateCounter = 1;
    /**
     * Round-key table for decryptKeyedString; each call clones it, so the static array itself is
     * never reordered by that method.
     */
    private static int[] keyWords = {};
    /**
     * Character table that decodeString reads from, starting at its offset argument.
     */
    private static char[] keyChars = {};
    /**
     * Per-position multiplier in decodeString: position i is mixed with i times this value,
     * computed in long arithmetic.
     */
    private static long keyLong = -8049959734182456185L;

    /**
     * Passes the adapter version string to BridgeBase unchanged; this class keeps no instance
     * state of its own.
     */
    public FairBidMediationBridge(String adapterVersion) {
        super(adapterVersion);
    }

    /**
     * Returns the campaign id of an ImpressionData. It sets stateIndex to stateCounter plus 5 (mod
     * 128) and returns the getter's value on the even case. Example: stateCounter 1 gives 6, so
     * stateIndex becomes 6, and stateCounter then becomes (6 + 117) % 128 = 123.
     */
    private static String readCampaignId(ImpressionData campaignId) {
        int creativeId = stateCounter + 5;
        stateIndex = creativeId % 128;
        if (creativeId % 2 != 0) {
            campaignId.getCampaignId();
            throw null;
        }
        String campaignId1 = campaignId.getCampaignId();
        int renderingSdk = stateIndex;
        stateCounter = (renderingSdk + 117) % 128;
        return campaignId1;
    }

    /**
     * Returns the advertiser domain. With stateCounter 1 the sum is 88, which is even, so
     * stateIndex becomes 88 and the getter's value is returned; stateCounter then becomes (88 +
     * 49) % 128 = 9.
     */
    private static String readAdvertiserDomain(ImpressionData campaignId) {
        int creativeId = stateCounter + 87;
        stateIndex = creativeId % 128;
        if (creativeId % 2 != 0) {
            campaignId.getAdvertiserDomain();
            throw null;
        }
        String advertiserDomain = campaignId.getAdvertiserDomain();
        int renderingSdk = stateIndex;
        stateCounter = (renderingSdk + 49) % 128;
        return advertiserDomain;
    }

    /**
     * Returns the creative id with no branch at all. stateCounter is assigned twice from
     * stateIndex, and only the second assignment (plus 41) lasts, because the getter does not
     * touch stateIndex; with stateIndex 0, stateCounter ends at 41.
     */
    private static String readCreativeId(ImpressionData advertiserDomain) {
        int creativeId = stateIndex;
        stateCounter = (creativeId + 63) % 128;
        String creativeId1 = advertiserDomain.getCreativeId();
        int renderingSdk = stateIndex;
        stateCounter = (renderingSdk + 41) % 128;
        return creativeId1;
    }

    /**
     * Returns the rendering SDK name. Only stateIndex is changed, to stateCounter plus 5 (mod
     * 128); for stateCounter 1 that is 6, which is even, so the getter's value is returned
     * directly.
     */
    private static String readRenderingSdk(ImpressionData creativeId) {
        int rawCpm = stateCounter + 5;
        stateIndex = rawCpm % 128;
        if (rawCpm % 2 != 0) {
            creativeId.getRenderingSdk();
            throw null;
        }
        return creativeId.getRenderingSdk();
    }

    /**
     * Reads the rendering SDK version before updating the counters, so the parity test that
     * follows only decides whether the value already read is returned. With stateIndex 0,
     * stateCounter becomes 51, which is odd, and the version is returned.
     */
    private static String readRenderingSdkVersion(ImpressionData renderingSdk) {
        int creativeId = stateIndex;
        stateCounter = (creativeId + 31) % 128;
        String renderingSdkVersion = renderingSdk.getRenderingSdkVersion();
        int rawCpm = stateIndex + 51;
        stateCounter = rawCpm % 128;
        if (rawCpm % 2 == 0) {
            throw null;
        }
        return renderingSdkVersion;
    }

    /**
     * Returns the demand source. It uses the odd case here: with stateIndex 0 the sum is 57, so
     * stateCounter becomes 57, the getter is called, and stateIndex becomes (57 + 107) % 128 = 36.
     */
    private static String readDemandSource(ImpressionData renderingSdkVersion) {
        int creativeId = stateIndex + 57;
        stateCounter = creativeId % 128;
        if (creativeId % 2 == 0) {
            renderingSdkVersion.getDemandSource();
            throw null;
        }
        String demandSource = renderingSdkVersion.getDemandSource();
        int renderingSdk = stateCounter;
        stateIndex = (renderingSdk + 107) % 128;
        return demandSource;
    }

    /**
     * Gets the MediationManager singleton through its Kotlin companion object. Both branches fetch
     * the same instance; with stateCounter 1 the sum is 64, which is even, so the else branch runs
     * and stateCounter becomes (64 + 41) % 128 = 105.
     */
    private static MediationManager getMediationManager() {
        int creativeId = stateCounter + 63;
        stateIndex = creativeId % 128;
        MediationManager instance;
        if (creativeId % 2 != 0) {
            instance = MediationManager.Companion.getInstance();
            int rawCpm = 7 / 0;
        } else {
            instance = MediationManager.Companion.getInstance();
        }
        int creativeId1 = stateIndex;
        stateCounter = (creativeId1 + 41) % 128;
        return instance;
    }

    /**
     * Reads the variant id first, then sets stateIndex to stateCounter plus 13 (mod 128) and
     * returns the id on the even case; for example, stateCounter 1 gives 14.
     */
    private static String readVariantId(ImpressionData demandSource) {
        int creativeId = stateCounter;
        stateIndex = (creativeId + 41) % 128;
        String variantId = demandSource.getVariantId();
        int renderingSdk = stateCounter + 13;
        stateIndex = renderingSdk % 128;
        if (renderingSdk % 2 != 0) {
            throw null;
        }
        return variantId;
    }

    /**
     * Returns the boolean from FairBid.assertStarted, the state the SDK itself reports. With
     * stateCounter 1, stateIndex becomes 100, and 100 + 25 = 125 is odd, so stateCounter becomes
     * 125 and the value is returned.
     */
    private static boolean isSdkStarted() {
        int creativeId = stateCounter;
        stateIndex = (creativeId + 99) % 128;
        boolean assertStarted = FairBid.assertStarted();
        int creativeId1 = stateIndex + 25;
        stateCounter = creativeId1 % 128;
        if (creativeId1 % 2 == 0) {
            throw null;
        }
        return assertStarted;
    }

    /**
     * Returns the net payout as a primitive double; the handler that calls it boxes it into a
     * Double when it returns it as Object. There is no branch here, only two counter updates.
     */
    private static double readNetPayout(ImpressionData impressionData) {
        int renderingSdk = stateIndex;
        stateCounter = (renderingSdk + 85) % 128;
        double netPayout = impressionData.getNetPayout();
        int renderingSdkVersion = stateIndex;
        stateCounter = (renderingSdkVersion + 35) % 128;
        return netPayout;
    }

    /**
     * Returns the PlacementType from an ImpressionData; stateCounter 1 gives 48, which is even, so
     * the getter's value is returned and stateCounter becomes (48 + 27) % 128 = 75.
     */
    private static PlacementType readPlacementType(ImpressionData demandSource) {
        int creativeId = stateCounter + 47;
        stateIndex = creativeId % 128;
        if (creativeId % 2 != 0) {
            demandSource.getPlacementType();
            throw null;
        }
        PlacementType placementType = demandSource.getPlacementType();
        int renderingSdk = stateIndex;
        stateCounter = (renderingSdk + 27) % 128;
        return placementType;
    }

    /**
     * Maps an ad-type name to a Constants.AdType. The switch on String.hashCode narrows the input
     * to one candidate, and equals then checks it against the decoded, interned name, because two
     * different strings can share a hash. A null argument throws NullPointerException at the
     * hashCode call.
     */
    private static Constants.AdType parseAdType(String adType) {
        int hashCode = adType.hashCode();
        int index = 0;
        // Any hash that is not listed falls to default and sets index to -1, which later returns
        // null rather than UNKNOWN.
        switch (hashCode) {
            case -1372958932:
                // The key, offset and length passed to the decoder are computed from platform
                // calls with empty or zero arguments; the decoded text is only used for this
                // equality check.
                if (adType.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 28413),
                        320 - Gravity.getAbsoluteGravity(0, 0), 12 - (android.os.Process.myPid() >> 22)).intern())) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 433141802:
                if (adType.equals(decryptKeyedString(new int[]{},
                        ImageFormat.getBitsPerPixel(0) + 8).intern())) {
                    int i1 = stateIndex + 67;
                    stateCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        index = 1;
                    }
                    break;
                }
                index = -1;
                break;
            case 543046670: {
                char key = (char) (51954 - TextUtils.indexOf("", "", 0, 0));
                int offset = 332 - TextUtils.getCapsMode("", 0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                if (adType.equals(decodeString(key, offset,
                        8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                    int current = stateIndex;
                    stateCounter = (current + 115) % 128;
                    stateCounter = (current + 81) % 128;
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case 1951953708: {
                char key = (char) TextUtils.getOffsetAfter("", 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (adType.equals(decodeString(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 313,
                        KeyEvent.normalizeMetaState(0) + 6).intern())) {
                    int i1 = stateIndex + 89;
                    stateCounter = i1 % 128;
                    if (i1 % 2 == 0) {
                        break;
                    }
                    index = 1;
                    break;
                }
                index = -1;
                break;
            }
            default:
                index = -1;
                break;
        }
        // Turns the index into a result: 0 gives UNKNOWN, 1 BANNER, 2 INTERSTITIAL and 3 REWARDED,
        // and any other value, including -1, gives null; index starts at 0 before the switch.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return null;
                    }
                    Constants.AdType adType1 = Constants.AdType.REWARDED;
                    stateIndex = (stateCounter + 105) % 128;
                    return adType1;
                }
                return Constants.AdType.INTERSTITIAL;
            }
            return Constants.AdType.BANNER;
        }
        return Constants.AdType.UNKNOWN;
    }

    // Handler names are stored encrypted and decoded at runtime.
    @Override
    final Map<String, BridgeBase.Handler> buildHandlers() {
        // A new HashMap is built on each call, so the caller owns the returned map. Keys are
        // interned so they compare equal to interned lookup strings. None of the 21 handlers read
        // callContext, and a handler that does read its list throws IndexOutOfBoundsException on
        // an empty list or ClassCastException on an argument of the wrong type.
        Map<String, BridgeBase.Handler> hashMap = new HashMap<>();
        // Ignores its argument list and returns the MediationManager singleton by way of
        // getMediationManager, adjusting the counters before and after.
        hashMap.put(decodeString((char) (60499 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 80, 27 - View.resolveSizeAndState(0, 0, 0))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                stateIndex = (stateCounter + 93) % 128;
                MediationManager instance = FairBidMediationBridge.getMediationManager();
                stateCounter = (stateIndex + 55) % 128;
                return instance;
            }
        });
        // Expects a Constants.AdType at position 0 and returns the matching PlacementType, which
        // the enum itself provides through toPlacementType.
        hashMap.put(decryptKeyedString(new int[]{}, 21 - ImageFormat.getBitsPerPixel(0))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                Constants.AdType adType = (Constants.AdType) list.get(0);
                int i = stateIndex + 113;
                stateCounter = i % 128;
                int i1 = i % 2;
                PlacementType placementType = FairBidMediationBridge.toPlacementType(adType);
                if (i1 == 0) {
                    int rawCpm = 30 / 0;
                }
                int i2 = stateIndex + 59;
                stateCounter = i2 % 128;
                if (i2 % 2 == 0) {
                    throw null;
                }
                return placementType;
            }
        });
        // Expects an ImpressionData and returns its PlacementType; the call that produces the
        // returned value is the one after the parity test.
        hashMap.put(decryptKeyedString(new int[]{}, ExpandableListView.getPackedPositionChild(0L) + 31).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                int i = stateIndex + 81;
                stateCounter = i % 128;
                if (i % 2 == 0) {
                    FairBidMediationBridge.readPlacementType(impressionData);
                    throw null;
                }
                PlacementType placementType = FairBidMediationBridge.readPlacementType(impressionData);
                int i3 = stateIndex + 91;
                stateCounter = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return placementType;
            }
        });
        // Expects an ImpressionData and returns its rendering SDK name through readRenderingSdk.
        hashMap.put(decryptKeyedString(new int[]{}, 29 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                int i = stateCounter + 49;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    FairBidMediationBridge.readRenderingSdk(impressionData);
                    throw null;
                }
                return FairBidMediationBridge.readRenderingSdk(impressionData);
            }
        });
        // Expects an ImpressionData and returns its rendering SDK version; the counters are
        // advanced on both sides of the read.
        hashMap.put(decodeString((char) (TextUtils.indexOf("", "") + 1562), KeyEvent.getDeadChar(0, 0) + 107,
                36 - ExpandableListView.getPackedPositionType(0L)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                stateCounter = (stateIndex + 47) % 128;
                String renderingSdkVersion = FairBidMediationBridge.readRenderingSdkVersion(impressionData);
                stateIndex = (stateCounter + 11) % 128;
                return renderingSdkVersion;
            }
        });
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // Expects an ImpressionData and returns its demand source through readDemandSource.
        hashMap.put(decryptKeyedString(new int[]{},
                29 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                int i = stateCounter + 119;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    FairBidMediationBridge.readDemandSource(impressionData);
                    throw null;
                }
                return FairBidMediationBridge.readDemandSource(impressionData);
            }
        });
        // Expects an ImpressionData and returns its variant id through readVariantId.
        hashMap.put(decryptKeyedString(new int[]{}, 26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                int creativeId = stateIndex + 75;
                stateCounter = creativeId % 128;
                if (creativeId % 2 == 0) {
                    FairBidMediationBridge.readVariantId(impressionData);
                    throw null;
                }
                return FairBidMediationBridge.readVariantId(impressionData);
            }
        });
        // Expects an ImpressionData and returns its net payout, autoboxed to Double because handle
        // returns Object.
        hashMap.put(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 143, (ViewConfiguration.getFadingEdgeLength() >> 16) + 26)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                stateCounter = (stateIndex + 101) % 128;
                double netPayout = FairBidMediationBridge.readNetPayout(impressionData);
                int i = stateIndex + 37;
                stateCounter = i % 128;
                if (i % 2 == 0) {
                    throw null;
                }
                return netPayout;
            }
        });
        // Expects an ImpressionData and returns its creative id; the id is read before the parity
        // of i is acted on.
        hashMap.put(decryptKeyedString(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 27).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                int i = stateIndex + 83;
                stateCounter = i % 128;
                int i1 = i % 2;
                String creativeId = FairBidMediationBridge.readCreativeId(impressionData);
                if (i1 == 0) {
                    int rawCpm = 30 / 0;
                }
                return creativeId;
            }
        });
        // Expects an ImpressionData and returns its advertiser domain through
        // readAdvertiserDomain.
        hashMap.put(decodeString((char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16472),
                169 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (ViewConfiguration.getEdgeSlop() >> 16) + 33)
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                stateIndex = (stateCounter + 33) % 128;
                String advertiserDomain = FairBidMediationBridge.readAdvertiserDomain(impressionData);
                int i = stateIndex + 119;
                stateCounter = i % 128;
                if (i % 2 == 0) {
                    int rawCpm = 84 / 0;
                }
                return advertiserDomain;
            }
        });
        // Expects an ImpressionData and returns its campaign id through readCampaignId.
        hashMap.put(decryptKeyedString(new int[]{}, Color.red(0) + 27).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                ImpressionData impressionData = (ImpressionData) list.get(0);
                stateCounter = (stateIndex + 83) % 128;
                String campaignId = FairBidMediationBridge.readCampaignId(impressionData);
                int i = stateCounter + 77;
                stateIndex = i % 128;
                if (i % 2 != 0) {
                    int rawCpm = 32 / 0;
                }
                return campaignId;
            }
        });
        // Expects a FairBid.AdsConfig and returns its public appId field as it stands.
        hashMap.put(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                201 - ImageFormat.getBitsPerPixel(0), Color.blue(0) + 8).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                FairBid.AdsConfig adsConfig = (FairBid.AdsConfig) list.get(0);
                stateCounter = (stateIndex + 95) % 128;
                String appId = FairBidMediationBridge.readAppId(adsConfig);
                stateIndex = (stateCounter + 31) % 128;
                return appId;
            }
        });
        // Expects a FairBid.AdsConfig and returns its public store field.
        hashMap.put(decodeString((char) TextUtils.indexOf("", ""), 210 - TextUtils.indexOf("", ""),
                8 - ExpandableListView.getPackedPositionGroup(0L)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                FairBid.AdsConfig adsConfig = (FairBid.AdsConfig) list.get(0);
                stateCounter = (stateIndex + 9) % 128;
                String store = FairBidMediationBridge.readStore(adsConfig);
                stateIndex = (stateCounter + 115) % 128;
                return store;
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Expects a MediationConfig and returns its list of AdapterConfiguration objects, as given
        // by getAdapterConfigurations.
        hashMap.put(decryptKeyedString(new int[]{},
                25 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                MediationConfig mediationConfig = (MediationConfig) list.get(0);
                int i = stateCounter + 81;
                stateIndex = i % 128;
                int i2 = i % 2;
                List<AdapterConfiguration> adapterConfigurations =
                        FairBidMediationBridge.readAdapterConfigurations(mediationConfig);
                if (i2 != 0) {
                    int rawCpm = 50 / 0;
                }
                return adapterConfigurations;
            }
        });
        // The key, offset and length for this handler's name are computed into locals first, then
        // passed to decodeString.
        char placementAdTypeKey = (char) (android.os.Process.getGidForName("") + 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Expects a Placement and returns its Constants.AdType through readAdType.
        hashMap.put(decodeString(placementAdTypeKey,
                219 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                Placement placement = (Placement) list.get(0);
                stateCounter = (stateIndex + 43) % 128;
                Constants.AdType adType2 = FairBidMediationBridge.readAdType(placement);
                int notificationPriority = stateCounter + 49;
                stateIndex = notificationPriority % 128;
                if (notificationPriority % 2 != 0) {
                    int z = 62 / 0;
                }
                return adType2;
            }
        });
        // Expects a Placement and returns its name through readPlacementName.
        hashMap.put(decodeString((char) (KeyEvent.normalizeMetaState(0) + 13976), 236 - Color.red(0),
                16 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                Placement placement = (Placement) list.get(0);
                int notification = stateCounter + 119;
                stateIndex = notification % 128;
                if (notification % 2 != 0) {
                    FairBidMediationBridge.readPlacementName(placement);
                    throw null;
                }
                return FairBidMediationBridge.readPlacementName(placement);
            }
        });
        char placementsHandlerKey = (char) (Color.argb(0, 0, 0, 0) + 40061);
        int placementsHandlerOffset = 252 - ExpandableListView.getPackedPositionGroup(0L);
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        // Expects a MediationManager and returns its PlacementsHandler; the caller must pass the
        // manager in, for example one obtained from the first handler.
        hashMap.put(decodeString(placementsHandlerKey, placementsHandlerOffset,
                (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 19).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                MediationManager mediationManager = (MediationManager) list.get(0);
                stateIndex = (stateCounter + 89) % 128;
                PlacementsHandler placementsHandler = FairBidMediationBridge.getPlacementsHandler(mediationManager);
                stateIndex = (stateCounter + 91) % 128;
                return placementsHandler;
            }
        });
        // Expects a String and returns the result of parseAdType, which can be null for a name it
        // does not recognise.
        hashMap.put(decryptKeyedString(new int[]{}, android.os.Process.getGidForName("") + 14).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                String adType = (String) list.get(0);
                int notification = stateIndex + 73;
                stateCounter = notification % 128;
                if (notification % 2 == 0) {
                    FairBidMediationBridge.parseAdType(adType);
                    throw null;
                }
                return FairBidMediationBridge.parseAdType(adType);
            }
        });
        // Expects an InterstitialListener and installs it through
        // Interstitial.setInterstitialListener; it returns null because the registration gives no
        // value back.
        hashMap.put(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                TextUtils.getCapsMode("", 0, 0) + 272, (ViewConfiguration.getScrollBarSize() >> 8) + 23).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                InterstitialListener interstitialListener = (InterstitialListener) list.get(0);
                stateCounter = (stateIndex + 87) % 128;
                FairBidMediationBridge.registerInterstitialListener(interstitialListener);
                int i2 = stateCounter + 51;
                stateIndex = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return null;
            }
        });
        // Expects a RewardedListener and installs it through Rewarded.setRewardedListener,
        // returning null in the same way.
        hashMap.put(decodeString((char) (19661 - View.MeasureSpec.getSize(0)),
                (ViewConfiguration.getScrollBarSize() >> 8) + 295, 19 - ExpandableListView.getPackedPositionType(0L))
                .intern(), new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                RewardedListener rewardedListener = (RewardedListener) list.get(0);
                stateCounter = (stateIndex + 13) % 128;
                FairBidMediationBridge.registerRewardedListener(rewardedListener);
                int demandSource25 = stateIndex + 21;
                stateCounter = demandSource25 % 128;
                if (demandSource25 % 2 == 0) {
                    int rawCpm = 67 / 0;
                }
                return null;
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // Ignores its argument list and returns whether the SDK reports itself started, autoboxed
        // to Boolean.
        hashMap.put(decryptKeyedString(new int[]{},
                13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                new BridgeBase.Handler() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                int demandSource24 = stateCounter + 45;
                stateIndex = demandSource24 % 128;
                if (demandSource24 % 2 != 0) {
                    FairBidMediationBridge.isSdkStarted();
                    throw null;
                }
                boolean sdkStartedData = FairBidMediationBridge.isSdkStarted();
                int demandSource25 = stateIndex + 49;
                stateCounter = demandSource25 % 128;
                if (demandSource25 % 2 == 0) {
                    int rawCpm = 47 / 0;
                }
                return sdkStartedData;
            }
        });
        // One last counter step runs after all entries have been added and before the map is
        // handed back.
        int j = stateCounter + 83;
        stateIndex = j % 128;
        if (j % 2 != 0) {
            int rawCpm = 21 / 0;
        }
        return hashMap;
    }

    /**
     * Returns placement.getName(). stateIndex is set twice from stateCounter, and only the second
     * step (plus 71) lasts; for example, stateCounter 1 leaves stateIndex at 72.
     */
    private static String readPlacementName(Placement placement) {
        int creativeId = stateCounter;
        stateIndex = (creativeId + 51) % 128;
        String name = placement.getName();
        int renderingSdk = stateCounter;
        stateIndex = (renderingSdk + 71) % 128;
        return name;
    }

    /**
     * Reads the public appId field of the config. The field is read before the parity test, so the
     * test only governs whether that value is returned; stateIndex 0 gives 23, which is odd.
     */
    private static String readAppId(FairBid.AdsConfig adsConfig) {
        int creativeId = stateIndex + 23;
        stateCounter = creativeId % 128;
        int i = creativeId % 2;
        String str = adsConfig.appId;
        if (i == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Reads a static String field of FairBid whose name is decoded at run time. It passes null to
     * Field.get because the field is static. A missing field, denied access or a non-String value
     * all throw an exception, which sends control to the fallback.
     */
    @Override
    public final String getVersionName() {
        stateCounter = (stateIndex + 125) % 128;
        String str;
        try {
            str = (String) FairBid.class
                    .getDeclaredField(decodeString((char) (19717 - ExpandableListView.getPackedPositionType(0L)),
                    (ViewConfiguration.getTapTimeout() >> 16) + 46, 11 - (ViewConfiguration.getTouchSlop() >> 8))
                    .intern()).get(null);
        } catch (Exception e) {
            // Fall back to the SDK's own reflection helper when the field is not directly readable.
            try {
                // The fallback asks the SdkServices reflection helper for a static field under a
                // second decoded name and returns its result at once, so the counter step after
                // the try block is skipped; if that lookup also throws, the method returns null.
                return SdkServices.getInstance().getReflection()
                        .readStaticField(FairBid.class,
                        decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8890),
                        57 - TextUtils.indexOf("", "", 0, 0), TextUtils.lastIndexOf("", '0', 0) + 24).intern());
            } catch (Exception e1) {
                return null;
            }
        }
        int i = stateCounter + 93;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Resolves a decoded class name to one of 19 SDK classes (index 0 to 18) using the same
     * hash-then-equals scheme as parseAdType. An unknown name gives null, and a null argument
     * throws at hashCode.
     */
    @Override
    public final Class findClassByName(String str) {
        int renderingSdk = stateCounter + 3;
        stateIndex = renderingSdk % 128;
        int hashCode;
        if (renderingSdk % 2 != 0) {
            hashCode = str.hashCode();
            int rawCpm = 13 / 0;
        } else {
            hashCode = str.hashCode();
        }
        int index;
        // Each case sets index only when equals confirms the match; a hash collision with any
        // other string falls to -1 and therefore to null.
        switch (hashCode) {
            case -2041833493:
                if (str.equals(decryptKeyedString(new int[]{},
                        11 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())) {
                    index = 16;
                } else {
                    index = -1;
                }
                break;
            case -1598046662:
                if (str.equals(decryptKeyedString(new int[]{}, Drawable.resolveOpacity(0, 0) + 15).intern())) {
                    index = 4;
                } else {
                    index = -1;
                }
                break;
            case -1115843213:
                if (str.equals(decryptKeyedString(new int[]{}, 14 - (android.os.Process.myPid() >> 22)).intern())) {
                    index = 9;
                } else {
                    index = -1;
                }
                break;
            case -847426041:
                if (str.equals(decodeString((char) View.resolveSize(0, 0), 25 - ImageFormat.getBitsPerPixel(0),
                        20 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    index = 17;
                } else {
                    index = -1;
                }
                break;
            case -498060603:
                if (str.equals(decryptKeyedString(new int[]{}, 9 - View.MeasureSpec.getMode(0)).intern())) {
                    index = 6;
                } else {
                    index = -1;
                }
                break;
            case -368841467:
                if (str.equals(decryptKeyedString(new int[]{},
                        ExpandableListView.getPackedPositionChild(0L) + 9).intern())) {
                    index = 14;
                } else {
                    index = -1;
                }
                break;
            case -174936018:
                if (str.equals(decryptKeyedString(new int[]{},
                        8 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                    index = 12;
                } else {
                    index = -1;
                }
                break;
            case 99044255:
                if (str.equals(decryptKeyedString(new int[]{},
                        13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                    index = 11;
                } else {
                    index = -1;
                }
                break;
            case 438795617:
                if (str.equals(decryptKeyedString(new int[]{},
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14).intern())) {
                    index = 15;
                } else {
                    index = -1;
                }
                break;
            case 578208537:
                if (str.equals(decryptKeyedString(new int[]{}, 7 - Color.argb(0, 0, 0, 0)).intern())) {
                    index = 0;
                } else {
                    index = -1;
                }
                break;
            case 769047372:
                if (str.equals(decryptKeyedString(new int[]{},
                        12 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    int i2 = stateIndex + 85;
                    stateCounter = i2 % 128;
                    index = i2 % 2 == 0 ? 73 : 10;
                } else {
                    index = -1;
                }
                break;
            case 806552769:
                if (str.equals(decryptKeyedString(new int[]{}, 11 - View.getDefaultSize(0, 0)).intern())) {
                    index = 13;
                } else {
                    index = -1;
                }
                break;
            case 1062384924:
                if (str.equals(decodeString((char) (TextUtils.indexOf("", "", 0, 0) + 61647),
                        View.MeasureSpec.getSize(0) + 9, MotionEvent.axisFromString("") + 18).intern())) {
                    index = 5;
                } else {
                    index = -1;
                }
                break;
            case 1212533506:
                if (str.equals(decryptKeyedString(new int[]{}, 16 - Color.alpha(0)).intern())) {
                    index = 8;
                } else {
                    index = -1;
                }
                break;
            case 1297340448:
                if (str.equals(decryptKeyedString(new int[]{},
                        20 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
                    index = 7;
                } else {
                    index = -1;
                }
                break;
            case 1775008410:
                if (str.equals(decryptKeyedString(new int[]{},
                        (byte) KeyEvent.getModifierMetaStateMask() + 12).intern())) {
                    index = 18;
                } else {
                    index = -1;
                }
                break;
            case 1884304309:
                if (str.equals(decryptKeyedString(new int[]{}, TextUtils.getTrimmedLength("") + 16).intern())) {
                    stateIndex = (stateCounter + 37) % 128;
                    index = 1;
                } else {
                    index = -1;
                }
                break;
            case 1955869213: {
                int[] encoded = {};
                float length = PointF.length(0.0F, 0.0F);
                if (str.equals(decryptKeyedString(encoded,
                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 6).intern())) {
                    index = 2;
                } else {
                    index = -1;
                }
                break;
            }
            case 1969669106: {
                char key = (char) Color.argb(0, 0, 0, 0);
                int offset = -1 - android.os.Process.getGidForName("");
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decodeString(key, offset,
                        10 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                    index = 3;
                } else {
                    index = -1;
                }
                break;
            }
            default:
                index = -1;
                break;
        }
        // Index order is 0 FairBid, 1 MediationManager, 2 Constants.AdType, 3 FairBid.AdsConfig,
        // and so on through 18 EventStream; any other index, including -1, gives null.
        switch (index) {
            case 0:
                return FairBid.class;
            case 1:
                return MediationManager.class;
            case 2:
                return Constants.AdType.class;
            case 3:
                return FairBid.AdsConfig.class;
            case 4:
                return MediationConfig.class;
            case 5:
                return PlacementsHandler.class;
            case 6:
                return Placement.class;
            case 7:
                return InterstitialListener.class;
            case 8:
                return RewardedListener.class;
            case 9:
                return ImpressionData.class;
            case 10:
                return Interstitial.class;
            case 11:
                return PlacementType.class;
            case 12:
                return Rewarded.class;
            case 13:
                return ShowOptions.class;
            case 14:
                return CachedAd.class;
            case 15:
                return NetworkAdapter.class;
            case 16:
                return AdapterPool.class;
            case 17:
                return AdapterConfiguration.class;
            case 18:
                return EventStream.class;
            default:
                return null;
        }
    }

    // XOR-decodes a slice of the embedded character table.
    private static String decodeString(char key, int offset, int length) {
        synchronized (SyncLock.lock) {
            char[] result = new char[length];
            SyncLock.counter = 0;
            while (SyncLock.counter < length) {
                // The long cast keeps the product i times keyLong from overflowing int before the
                // XOR; only the low 16 bits reach the char.
                result[SyncLock.counter] = (char) (((long) key) ^ (((long) keyChars[offset + SyncLock.counter]) ^ (((long) SyncLock.counter) * keyLong)));
                SyncLock.counter++;
            }
            return new String(result);
        }
    }

    // Decrypts 32-bit word pairs with a 16-round Feistel network keyed by the round key table.
    private static String decryptKeyedString(int[] encoded, int length) {
        synchronized (WordTables.lock) {
            char[] decryptedArray = new char[4];
            char[] recoveryDictionary = new char[encoded.length << 1];
            // The round keys are copied so that the reverseArray calls below change only this copy
            // and never keyWords.
            int[] roundKeys = (int[]) keyWords.clone();
            WordTables.keyIndex = 0;
            while (true) {
                int index = WordTables.keyIndex;
                if (index >= encoded.length) {
                    return new String(recoveryDictionary, 0, length);
                }
                int first = encoded[index];
                // Each int is split into its high and low 16-bit chars, which are then joined
                // again into the two 32-bit halves held in wordCount and rounds.
                char c0 = decryptedArray[0] = (char) (first >> 16);
                char c1 = decryptedArray[1] = (char) first;
                char c2 = decryptedArray[2] = (char) (encoded[index + 1] >> 16);
                char c3 = decryptedArray[3] = (char) encoded[index + 1];
                WordTables.wordCount = (c0 << 16) + c1;
                WordTables.rounds = (c2 << 16) + c3;
                // reverseArray is applied to the key copy before the rounds and again after the
                // block, so each block starts from the same key order.
                WordTables.reverseArray(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with that round's key, feeds the result to
                    // WordTables.transformWord, XORs the output into the right half, and then
                    // swaps the halves.
                    WordTables.rounds = WordTables.transformWord(WordTables.wordCount ^= roundKeys[round])
                            ^ WordTables.rounds;
                    int swap = WordTables.wordCount;
                    WordTables.wordCount = WordTables.rounds;
                    WordTables.rounds = swap;
                }
                // This undoes the swap made in the last round. The two final keys are then XORed
                // in: index 16 into the right half and index 17 into the left.
                int swap = WordTables.wordCount;
                WordTables.wordCount = WordTables.rounds;
                WordTables.rounds = swap;
                WordTables.rounds = swap ^ roundKeys[16];
                WordTables.wordCount ^= roundKeys[17];
                int left = WordTables.wordCount;
                // The unsigned shift keeps the sign bit of the left half from spreading into the
                // high char.
                decryptedArray[0] = (char) (left >>> 16);
                decryptedArray[1] = (char) left;
                int right = WordTables.rounds;
                decryptedArray[2] = (char) (right >>> 16);
                decryptedArray[3] = (char) right;
                WordTables.reverseArray(roundKeys);
                int position = WordTables.keyIndex;
                // keyIndex counts ints, so the block that starts at int 2 writes chars 4 to 7;
                // keyIndex then moves on by 2 to the next pair.
                recoveryDictionary[position << 1] = decryptedArray[0];
                recoveryDictionary[(position << 1) + 1] = decryptedArray[1];
                recoveryDictionary[(position << 1) + 2] = decryptedArray[2];
                recoveryDictionary[(position << 1) + 3] = decryptedArray[3];
                WordTables.keyIndex = position + 2;
            }
        }
    }

    /**
     * Installs the given listener through the static Interstitial.setInterstitialListener and
     * returns nothing; the counter parity does not change the call itself, since it runs before
     * the test.
     */
    private static void registerInterstitialListener(InterstitialListener listener) {
        int creativeId = stateCounter + 117;
        stateIndex = creativeId % 128;
        int i = creativeId % 2;
        Interstitial.setInterstitialListener(listener);
        if (i != 0) {
            int impressionMinimumRefreshRate = 27 / 0;
        }
        int renderingSdk = stateCounter;
        stateIndex = (renderingSdk + 69) % 128;
    }

    /**
     * Installs the given listener through the static Rewarded.setRewardedListener. The
     * registration happens before the parity test, which only follows the call.
     */
    private static void registerRewardedListener(RewardedListener rewardedListener) {
        int creativeId = stateIndex;
        stateCounter = (creativeId + 23) % 128;
        Rewarded.setRewardedListener(rewardedListener);
        int renderingSdk = stateIndex + 67;
        stateCounter = renderingSdk % 128;
        if (renderingSdk % 2 == 0) {
            int adRevenueActualPrecision = 66 / 0;
        }
    }

    /**
     * Returns placement.getAdType(). Only the second stateIndex update (stateCounter plus 117)
     * lasts; with stateCounter 1, stateIndex ends at 118.
     */
    private static Constants.AdType readAdType(Placement placement) {
        int creativeId = stateCounter;
        stateIndex = (creativeId + 39) % 128;
        Constants.AdType adType = placement.getAdType();
        int renderingSdk = stateCounter;
        stateIndex = (renderingSdk + 117) % 128;
        return adType;
    }

    /**
     * Reads the public store field of the config without any branch; the two stateIndex
     * assignments leave it at stateCounter plus 59 (mod 128).
     */
    private static String readStore(FairBid.AdsConfig adsConfig) {
        int creativeId = stateCounter;
        stateIndex = (creativeId + 113) % 128;
        String str = adsConfig.store;
        int i = stateCounter;
        stateIndex = (i + 59) % 128;
        return str;
    }

    /**
     * Returns the adapter configuration list from the MediationConfig. The call that produces the
     * returned value runs on the even case, which stateCounter 1 reaches as 1 + 125 = 126.
     */
    private static List<AdapterConfiguration> readAdapterConfigurations(MediationConfig mediationConfig) {
        int creativeId = stateCounter + 125;
        stateIndex = creativeId % 128;
        if (creativeId % 2 != 0) {
            mediationConfig.getAdapterConfigurations();
            throw null;
        }
        List<AdapterConfiguration> adapterConfigurations = mediationConfig.getAdapterConfigurations();
        int i2 = stateIndex + 11;
        stateCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return adapterConfigurations;
    }

    /**
     * Returns the manager's PlacementsHandler. The handler is fetched before the parity test, and
     * a null manager throws NullPointerException.
     */
    private static PlacementsHandler getPlacementsHandler(MediationManager mediationManager) {
        int renderingSdkVersion = stateIndex;
        stateCounter = (renderingSdkVersion + 119) % 128;
        PlacementsHandler placementsHandler = mediationManager.getPlacementsHandler();
        int i = stateCounter + 113;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            int rawCpm = 25 / 0;
        }
        return placementsHandler;
    }

    /**
     * Asks the enum constant for its own PlacementType, so the mapping is whatever
     * Constants.AdType defines; a null argument throws NullPointerException.
     */
    private static PlacementType toPlacementType(Constants.AdType adType) {
        int renderingSdkVersion = stateIndex;
        stateCounter = (renderingSdkVersion + 29) % 128;
        PlacementType placementType = adType.getPlacementType();
        int i = stateCounter;
        stateIndex = (i + 7) % 128;
        return placementType;
    }
}
