package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BannerView;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.FullscreenAd;
import com.vungle.ads.VungleAds;
import com.vungle.ads.internal.AdInternal;
import com.vungle.ads.internal.model.AdAsset;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.model.AppNode;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.VungleApiClient;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.vungle.ads.internal.ui.AdActivity;
import com.vungle.ads.internal.ui.VungleActivity;
import com.vungle.ads.internal.ui.VungleWebClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclass of BridgeBase that supplies the Vungle-specific handler map, class lookup and version
 * reading that the base type asks for through its overridden methods.
 */
public final class VungleClassResolver extends BridgeBase {
    /**
     * Shared counter used with branchState; each write stores a sum reduced modulo 128, and the
     * parity of some sums picks a code path or a classIndex.
     */
    private static int branchSeed = 1;
    /**
     * Partner counter to branchSeed, updated the same way, always kept in the range 0 to 127 by
     * the modulo on each write.
     */
    private static int branchState;
    /**
     * Source characters for decodeShifted; it copies a slice of this array chosen by the start and
     * length values in its params.
     */
    private static char[] shiftTable = {};
    /**
     * Consulted by decodeTable only when decodeFromBytes is false; if set, the char input is
     * decoded instead of the int codes.
     */
    private static boolean decodeFromChars = true;
    /**
     * When true, decodeTable decodes from its byte input and never reaches the char or int paths.
     */
    private static boolean decodeFromBytes = true;
    /**
     * Amount decodeTable subtracts from every character it reads out of lookupTable.
     */
    private static int charOffset = 51;
    /**
     * Table indexed by decodeTable; each input code plus or minus the offset argument selects one
     * entry.
     */
    private static char[] lookupTable = {};

    /**
     * Passes the version string to BridgeBase.
     */
    public VungleClassResolver(String sdkVersion) {
        super(sdkVersion);
    }

    /**
     * Package-level entry used by a handler in createHandlers; reads the rewarded flag through
     * isRewardedVideo and updates the shared counters around the call.
     */
    static boolean accessIsRewardedVideo(Placement placement) {
        int i = branchSeed + 125;
        branchState = i % 128;
        if (i % 2 != 0) {
            isRewardedVideo(placement);
            throw null;
        }
        boolean rewarded = isRewardedVideo(placement);
        branchState = (branchSeed + 51) % 128;
        return rewarded;
    }

    /**
     * Package-level entry for the campaign handler; it delegates to getCampaign and then advances
     * branchSeed from branchState.
     */
    static String accessCampaign(AdPayload.AdUnit unit) {
        branchState = (branchSeed + 109) % 128;
        String campaign = getCampaign(unit);
        int i = branchState + 15;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return campaign;
    }

    /**
     * Package-level entry for the ad-unit handler; it delegates to getAdUnit, updating branchSeed
     * before the call and branchState after it.
     */
    static AdPayload.AdUnit accessAdUnit(AdPayload payload) {
        branchSeed = (branchState + 77) % 128;
        AdPayload.AdUnit unit = getAdUnit(payload);
        branchState = (branchSeed + 65) % 128;
        return unit;
    }

    /**
     * Builds the dispatch map that BridgeBase uses, from decoded key strings to handlers. Each
     * handler reads only list.get(0) and ignores the context, so an empty list fails with
     * IndexOutOfBoundsException and an argument of the wrong type fails with ClassCastException.
     * Because the map is a HashMap, if two keys decode to the same string the later put replaces
     * the earlier handler.
     */
    @Override
    final Map<String, Handler> createHandlers() {
        Map<String, Handler> map = new HashMap<>();
        VungleClassResolver self = this;
        // Keys are interned after decoding, so equal decoded keys share one String instance.
        map.put(decodeShifted("", new int[]{}, true).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessAdUnit((AdPayload) list.get(0));
            }
        });
        // The offset passed to decodeTable is computed at run time and selects which region of
        // lookupTable the key is read from.
        map.put(decodeTable(TextUtils.indexOf("", "", 0) + 127, null, null, "").intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessAppId((AppNode) list.get(0));
            }
        });
        map.put(decodeTable((android.os.Process.myPid() >> 22) + 127, null, null, "").intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessUrl((AdPayload.CacheableReplacement) list.get(0));
            }
        });
        map.put(decodeShifted("", new int[]{}, true).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessCampaign((AdPayload.AdUnit) list.get(0));
            }
        });
        map.put(decodeShifted("", new int[]{}, true).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessReferenceId((Placement) list.get(0));
            }
        });
        // The sign of the thread CPU time is turned into -1, 0 or 1 below, so the offset works out
        // to 125, 126 or 127.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(decodeTable((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 126, null, null, "").intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessTemplateSettings((AdPayload.AdUnit) list.get(0));
            }
        });
        // Unlike the keys above, this one is decoded with reverse set to false, so decodeShifted
        // skips its reversal step.
        map.put(decodeShifted("", new int[]{}, false).intern(), new Handler() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return VungleClassResolver.accessIsRewardedVideo((Placement) list.get(0));
            }
        });
        // The counters are advanced one last time before the finished map is returned.
        int i = branchSeed + 67;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return map;
    }

    // Maps an encoded class name to the matching Vungle SDK class, or null when unknown.
    @Override
    final Class resolveClass(String classPath) {
        // Resolution has two stages. The hash picks a case, and the equals check against the
        // decoded name guards against hash collisions; a match sets classIndex. The second switch
        // then maps classIndex to a Class. A hash that has no case, or a name that fails equals,
        // ends at -1, and -1 falls to null.
        int hashCode = classPath.hashCode();
        // Starts at 4. Every case overwrites it except a matching 1839869899, which breaks with 4
        // still set, so that name resolves to AdPayload.
        int classIndex = 4;
        switch (hashCode) {
            case -1836618638:
                {
                    // The three-way sign of uptime, added to 126, gives the table offset: 127 for
                    // a positive uptime, 126 for zero.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (classPath.equals(decodeTable((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                        classIndex = 0;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case -1791176561:
                if (classPath.equals(decodeShifted(null, new int[]{}, true).intern())) {
                    classIndex = 6;
                    break;
                }
                classIndex = -1;
                break;
            case -1560947009:
                if (classPath.equals(decodeShifted("", new int[]{}, true).intern())) {
                    classIndex = 10;
                    break;
                }
                classIndex = -1;
                break;
            case -1494265129:
                // The offset is 127 minus the fading-edge length shifted right by 16, so a length
                // below 65536 leaves the offset at 127.
                if (classPath.equals(decodeTable(127 - (ViewConfiguration.getFadingEdgeLength() >> 16), null, null, "").intern())) {
                    branchState = (branchSeed + 111) % 128;
                    classIndex = 24;
                    break;
                }
                classIndex = -1;
                break;
            case -1435839138:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 15;
                    break;
                }
                classIndex = -1;
                break;
            case -1179107681:
                if (classPath.equals(decodeTable(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "").intern())) {
                    classIndex = 25;
                    break;
                }
                classIndex = -1;
                break;
            case -609786639:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    // Which index is chosen depends on the parity of branchState + 13. An odd sum
                    // gives 21, which resolves to com.vungle.ads.s_2; the result therefore varies
                    // with the counter state left by earlier calls.
                    int branch = branchState + 13;
                    branchSeed = branch % 128;
                    classIndex = branch % 2 == 0 ? 45 : 21;
                    break;
                }
                classIndex = -1;
                break;
            case -498709917:
                if (classPath.equals(decodeTable(KeyEvent.normalizeMetaState(0) + 127, null, null, "").intern())) {
                    branchState = (branchSeed + 35) % 128;
                    classIndex = 18;
                    break;
                }
                classIndex = -1;
                break;
            case -498060603:
                if (!classPath.equals(decodeShifted("", new int[]{}, true).intern())) {
                    classIndex = -1;
                    break;
                }
                classIndex = 20;
                break;
            case -486531311:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    branchSeed = (branchState + 31) % 128;
                    classIndex = 19;
                    break;
                }
                classIndex = -1;
                break;
            case -393802555:
                if (!classPath.equals(decodeShifted(null, new int[]{}, true).intern())) {
                    classIndex = -1;
                    break;
                }
                classIndex = 22;
                break;
            case -43797322:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 14;
                    break;
                }
                classIndex = -1;
                break;
            case 307971376:
                if (classPath.equals(decodeTable((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, null, null, "").intern())) {
                    branchSeed = (branchState + 91) % 128;
                    classIndex = 8;
                    break;
                }
                classIndex = -1;
                break;
            case 320151695:
                if (classPath.equals(decodeShifted(null, new int[]{}, true).intern())) {
                    // As in the case above, the counter parity decides between two indices. An odd
                    // sum gives 17, which resolves to com.vungle.ads.l.
                    int branch = branchState + 55;
                    branchSeed = branch % 128;
                    classIndex = branch % 2 == 0 ? 110 : 17;
                    break;
                }
                classIndex = -1;
                break;
            case 324239304:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 12;
                    break;
                }
                classIndex = -1;
                break;
            case 389759008:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    branchSeed = (branchState + 59) % 128;
                    classIndex = 3;
                    break;
                }
                classIndex = -1;
                break;
            case 484680813:
                if (classPath.equals(decodeTable((ViewConfiguration.getLongPressTimeout() >> 16) + 127, null, null, "").intern())) {
                    classIndex = 2;
                    break;
                }
                classIndex = -1;
                break;
            case 870529955:
                if (classPath.equals(decodeShifted("", new int[]{}, true).intern())) {
                    classIndex = 5;
                    break;
                }
                classIndex = -1;
                break;
            case 961844241:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // The offset here is 128 minus the sign of the timeout, so a positive timeout
                    // gives 127 and zero gives 128.
                    if (classPath.equals(decodeTable(128 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), null, null, "").intern())) {
                        classIndex = 9;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 989853769:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 1;
                    break;
                }
                classIndex = -1;
                break;
            case 1205766784:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (classPath.equals(decodeTable((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null, null, "").intern())) {
                        classIndex = 23;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1208038126:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (classPath.equals(decodeTable(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null, null, "").intern())) {
                        // The parity of branchState + 55 picks the index. An odd sum gives 27,
                        // which maps to VungleWebClient.
                        int branch = branchState + 55;
                        branchSeed = branch % 128;
                        classIndex = branch % 2 == 0 ? 103 : 27;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1442693170:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 16;
                    break;
                }
                classIndex = -1;
                break;
            case 1505622627:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (classPath.equals(decodeTable((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126, null, null, "").intern())) {
                        classIndex = 7;
                        break;
                    }
                    classIndex = -1;
                    break;
                }
            case 1839869899:
                // On a match, classIndex keeps its starting value of 4, because this case does not
                // assign it.
                if (classPath.equals(decodeTable(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "").intern())) {
                    break;
                }
                classIndex = -1;
                break;
            case 1853648591:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    classIndex = 13;
                    break;
                }
                classIndex = -1;
                break;
            case 1930966324:
                if (classPath.equals(decodeShifted("", new int[]{}, false).intern())) {
                    // The parity of branchState + 73 picks the index. An odd sum gives 26, which
                    // maps to VungleApiClient.
                    int branch = branchState + 73;
                    branchSeed = branch % 128;
                    classIndex = branch % 2 == 0 ? 64 : 26;
                    break;
                }
                classIndex = -1;
                break;
            case 1982630644:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (!classPath.equals(decodeTable((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127, null, null, "").intern())) {
                        classIndex = -1;
                        break;
                    }
                    classIndex = 11;
                    break;
                }
            // A hash that matches no case yields -1, which the second switch turns into null.
            default:
                classIndex = -1;
                break;
        }
        // Several indices share a class: 0 and 1 both give AdActivity, 9 and 10 give BannerView,
        // and 23 and 24 give VungleActivity. So distinct names can resolve to the same Class.
        switch (classIndex) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdAsset.class;
            case 3:
                return AdInternal.class;
            case 4:
                return AdPayload.class;
            case 5:
                return AppNode.class;
            case 6:
                return BannerAd.class;
            case 7:
                return com.vungle.ads.e.class;
            case 8:
                return BannerAdSize.class;
            case 9:
            case 10:
                return BannerView.class;
            case 11:
                return BaseAd.class;
            case 12:
                return com.vungle.ads.f_2.class;
            case 13:
                return BaseFullscreenAd.class;
            case 14:
                return AdPayload.CacheableReplacement.class;
            case 15:
                return FullscreenAd.class;
            case 16:
                return com.vungle.ads.j_2.class;
            case 17:
                return com.vungle.ads.l.class;
            case 18:
                return com.vungle.ads.m_2.class;
            case 19:
                return MRAIDPresenter.class;
            case 20:
                return Placement.class;
            case 21:
                return com.vungle.ads.s_2.class;
            case 22:
                return com.vungle.ads.t_2.class;
            case 23:
            case 24:
                return VungleActivity.class;
            case 25:
                return VungleAds.class;
            case 26:
                return VungleApiClient.class;
            case 27:
                return VungleWebClient.class;
            default:
                return null;
        }
    }

    /**
     * Package-level entry for the URL handler; delegates to getUrl with counter updates before and
     * after.
     */
    static String accessUrl(AdPayload.CacheableReplacement replacement) {
        branchSeed = (branchState + 43) % 128;
        String url = getUrl(replacement);
        branchState = (branchSeed + 109) % 128;
        return url;
    }

    /**
     * Package-level entry for the template-settings handler; it delegates to getTemplateSettings
     * and advances branchState from branchSeed.
     */
    static AdPayload.TemplateSettings accessTemplateSettings(AdPayload.AdUnit unit) {
        branchState = (branchSeed + 109) % 128;
        AdPayload.TemplateSettings settings = getTemplateSettings(unit);
        int i = branchSeed + 23;
        branchState = i % 128;
        if (i % 2 != 0) {
            int unused = 57 / 0;
        }
        return settings;
    }

    // Reads the version string from the Vungle SDK class; null if it cannot be read.
    @Override
    public final String getSdkVersion() {
        // The parity of branchState + 3 picks one of two ways to build the field name; both ways
        // obtain the same reflection helper.
        int i = branchState + 3;
        branchSeed = i % 128;
        int branch = i % 2;
        try {
            ReflectionHelper helper;
            String fieldName;
            if (branch == 0) {
                helper = ReflectionProvider.getInstance().getHelper();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(1);
                fieldName = decodeTable(76 / (packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1), null, null, "");
            } else {
                helper = ReflectionProvider.getInstance().getHelper();
                // The packed position for group 0 goes through a sign test and is subtracted from
                // 127 to give the decode offset.
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                fieldName = decodeTable(127 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), null, null, "");
            }
            // Reads a static String field by reflection from com.vungle.ads.h_2. Any Throwable,
            // including a missing field or class, is caught, and getSdkVersion returns null.
            return helper.readStaticString(com.vungle.ads.h_2.class, fieldName.intern());
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Package-level entry for the reference-id handler; delegates to getReferenceId.
     */
    static String accessReferenceId(Placement placement) {
        branchState = (branchSeed + 65) % 128;
        String referenceId = getReferenceId(placement);
        branchSeed = (branchState + 95) % 128;
        return referenceId;
    }

    /**
     * Package-level entry for the app-id handler; returns getAppId's result once the parity of
     * branchSeed + 95 has been checked.
     */
    static String accessAppId(AppNode node) {
        int i = branchSeed + 95;
        branchState = i % 128;
        if (i % 2 != 0) {
            getAppId(node);
            throw null;
        }
        return getAppId(node);
    }

    /**
     * Calls adUnit() on the payload; a null payload raises NullPointerException to the handler's
     * caller.
     */
    private static AdPayload.AdUnit getAdUnit(AdPayload payload) {
        branchState = (branchSeed + 45) % 128;
        AdPayload.AdUnit unit = payload.adUnit();
        branchSeed = (branchState + 109) % 128;
        return unit;
    }

    /**
     * Calls getReferenceId() on the placement; both counter updates read branchState, which is not
     * changed between them.
     */
    private static String getReferenceId(Placement placement) {
        branchSeed = (branchState + 63) % 128;
        String referenceId = placement.getReferenceId();
        branchSeed = (branchState + 109) % 128;
        return referenceId;
    }

    // First part of the SDK version; null if it cannot be read.
    @Override
    final String getBaseName() {
        // The base name depends on getSdkVersion, which is called first.
        branchState = (branchSeed + 65) % 128;
        String baseName;
        try {
            // String.split treats the decoded separator as a regular expression, and element 0 is
            // the text before its first match, or the whole version if nothing matches. A null
            // version raises NullPointerException, which the catch turns into null.
            baseName = getSdkVersion().split(decodeShifted("", new int[]{}, false).intern())[0];
        } catch (Throwable e) {
            return null;
        }
        int i = branchSeed + 23;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return baseName;
    }

    /**
     * Returns replacement.getUrl(); the counters change around the call but do not affect the
     * value returned.
     */
    private static String getUrl(AdPayload.CacheableReplacement replacement) {
        branchSeed = (branchState + 75) % 128;
        String url = replacement.getUrl();
        branchSeed = (branchState + 95) % 128;
        return url;
    }

    /**
     * Returns unit.getTemplateSettings(), after which branchState is set from branchSeed + 37.
     */
    private static AdPayload.TemplateSettings getTemplateSettings(AdPayload.AdUnit unit) {
        branchState = (branchSeed + 7) % 128;
        AdPayload.TemplateSettings templateSettings = unit.getTemplateSettings();
        int i = branchSeed + 37;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return templateSettings;
    }

    /**
     * Returns unit.getCampaign(). The call site depends on the parity of branchSeed + 11.
     */
    private static String getCampaign(AdPayload.AdUnit unit) {
        int i = branchSeed + 11;
        branchState = i % 128;
        if (i % 2 != 0) {
            unit.getCampaign();
            throw null;
        }
        String campaign = unit.getCampaign();
        branchState = (branchSeed + 67) % 128;
        return campaign;
    }

    /**
     * Returns node.getAppId(); afterwards branchSeed is updated from branchState + 43.
     */
    private static String getAppId(AppNode node) {
        int i = branchSeed + 57;
        branchState = i % 128;
        if (i % 2 != 0) {
            node.getAppId();
            throw null;
        }
        String appId = node.getAppId();
        int branch = branchState + 43;
        branchSeed = branch % 128;
        if (branch % 2 == 0) {
            int unused = 64 / 0;
        }
        return appId;
    }

    /**
     * Returns placement.isRewardedVideo(); branchSeed is then recomputed from branchState + 15.
     */
    private static boolean isRewardedVideo(Placement placement) {
        branchState = (branchSeed + 75) % 128;
        boolean rewardedVideo = placement.isRewardedVideo();
        int i = branchState + 15;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return rewardedVideo;
    }

    // Decodes a slice of shiftTable: optional bit-chaining, rotation, reversal and subtraction.
    private static String decodeShifted(String flags, int[] params, boolean reverse) {
        // Any failure inside, such as a bad charset name or a slice past the end of shiftTable,
        // reaches the catch and is rethrown unchanged through rethrow.
        try {
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("") : flags);
            String result;
            // All decode calls share the static ShiftDecoderState.index as their loop counter, so
            // the whole decode runs under its lock to keep concurrent calls from corrupting each
            // other's position.
            synchronized (ShiftDecoderState.lock) {
                // The layout of params is fixed: start offset in shiftTable, output length, amount
                // to subtract, and rotation count. Fewer than four entries throws
                // ArrayIndexOutOfBoundsException.
                int start = params[0];
                int length = params[1];
                int subtract = params[2];
                int rotation = params[3];
                char[] table = shiftTable;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                // The chaining step runs only when flag bytes are given; the flag byte at each
                // position adds 1 when it equals 1.
                if (flagBytes != null) {
                    char[] decoded = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ShiftDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        if (flagBytes[index] == 1) {
                            // Each output char is twice the source char, plus the flag bit, minus
                            // the previous output char. Example: sources 3 and 5 with flags 1 and
                            // 0 give 6 + 1 - 0 = 7, then 10 - 7 = 3.
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        ShiftDecoderState.index = index;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation positions. Example: length 5 with rotation 2 makes tail
                // 3, so "abcde" becomes "cdeab". A rotation larger than length makes tail
                // negative, and arraycopy then throws.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(copy, 0, chars, tail, rotation);
                    System.arraycopy(copy, rotation, chars, 0, tail);
                }
                // Reverses the order of the chars, so the last char becomes the first.
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (true) {
                        int index = ShiftDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        ShiftDecoderState.index = index;
                    }
                    chars = reversed;
                }
                // The subtraction step runs only for a positive amount; subtracting from a char
                // wraps modulo 65536 instead of going negative.
                if (subtract > 0) {
                    ShiftDecoderState.index = 0;
                    while (true) {
                        int index = ShiftDecoderState.index;
                        if (index >= length) {
                            break;
                        }
                        chars[index] -= params[2];
                        index++;
                        ShiftDecoderState.index = index;
                    }
                }
                // The String is built while the lock is still held, but chars is a local array, so
                // the result does not depend on later calls.
                result = new String(chars);
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Decodes by looking up reversed codes in lookupTable and subtracting charOffset.
    private static String decodeTable(int offset, int[] codes, String chars, String bytes) {
        // The input is taken from bytes if decodeFromBytes is set, otherwise from chars if
        // decodeFromChars is set, otherwise from codes. Exceptions are rethrown unchanged through
        // rethrow.
        try {
            byte[] byteCodes = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            // TableDecoderState.length and index are static and shared by every call, so each
            // decode runs under its lock; the early returns below still release it, because
            // leaving a synchronized block unlocks it.
            synchronized (TableDecoderState.lock) {
                char[] table = lookupTable;
                int shift = VungleClassResolver.charOffset;
                if (decodeFromBytes) {
                    // The length is stored in the shared state and also sizes the output, so the
                    // loops below compare against this value.
                    char[] decoded = new char[TableDecoderState.length = byteCodes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int target = TableDecoderState.index;
                        int last = TableDecoderState.length - 1;
                        int current = TableDecoderState.index;
                        // The input is read back to front, so output position i uses the code at
                        // length - 1 - i. Bytes are signed, so the offset is added. Example: codes
                        // [2, 5] with offset 10 give table[15] - shift, then table[12] - shift.
                        decoded[target] = (char) (table[byteCodes[last - current] + offset] - shift);
                        TableDecoderState.index = current + 1;
                    }
                    return new String(decoded);
                }
                if (decodeFromChars) {
                    char[] decoded = new char[TableDecoderState.length = charCodes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int target = TableDecoderState.index;
                        int last = TableDecoderState.length - 1;
                        int current = TableDecoderState.index;
                        // In the char and int paths the offset is subtracted from each code rather
                        // than added, and the input is again read last to first.
                        decoded[target] = (char) (table[charCodes[last - current] - offset] - shift);
                        TableDecoderState.index = current + 1;
                    }
                    return new String(decoded);
                }
                // Reached only when both flags are false; a null codes array then raises
                // NullPointerException, which is rethrown.
                char[] decoded = new char[TableDecoderState.length = codes.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    int target = TableDecoderState.index;
                    int last = TableDecoderState.length - 1;
                    int current = TableDecoderState.index;
                    decoded[target] = (char) (table[codes[last - current] - offset] - shift);
                    TableDecoderState.index = current + 1;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
