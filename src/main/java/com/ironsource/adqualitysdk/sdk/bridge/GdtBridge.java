/*
 * Exposes a small set of calls into the GDT ad library to the shared machinery in BridgeBase.
 * buildHandlers maps run-time-built string keys to Handler2 objects. Each handler casts its first
 * list argument and calls a static fetch method, which calls a private getter on the ad object and
 * returns the result unchanged. findClass resolves a name to one of the library's classes in three
 * steps: it switches on the name's hash code, confirms the match against a run-time-built string,
 * then maps the resulting index to a class literal. Static counters callIndex and stateIndex are
 * shared by every method and advanced modulo 128 as calls pass through.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass; buildHandlers and findClass are package-private overrides, while getSdkVersion
 * is the one public override.
 */
public final class GdtBridge extends BridgeBase {

    /**
     * The string goes straight to BridgeBase, where its meaning is defined.
     */
    public GdtBridge(String str) {
        super(str);
    }

    /**
     * Used by the first handler, which ignores its argument list, so this is the one entry that
     * can be called with an empty list.
     */
    static IGDTAdManager fetchAdManager() {
        int i = stateIndex + 13;
        callIndex = i % 128;
        if (i % 2 != 0) {
            getAdManager();
            throw null;
        }
        IGDTAdManager manager = getAdManager();
        callIndex = (stateIndex + 13) % 128;
        return manager;
    }

    /**
     * Returns the map from RewardVideoAD.getExts as is, without copying or filtering it; a null ad
     * fails with NullPointerException inside getRewardExts.
     */
    static Map fetchRewardExts(RewardVideoAD rewardVideoAD) {
        stateIndex = (callIndex + 51) % 128;
        Map<String, String> map = getRewardExts(rewardVideoAD);
        int i = stateIndex + 35;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Passes through whatever LiteAbstractAD.getExtraInfo returns; the map is typed String to
     * Object, unlike the String to String reward map.
     */
    static Map fetchExtraInfo(LiteAbstractAD liteAbstractAD) {
        stateIndex = (callIndex + 73) % 128;
        Map<String, Object> map = getExtraInfoMap(liteAbstractAD);
        stateIndex = (callIndex + 1) % 128;
        return map;
    }

    /**
     * Reads the app id from an APPStatus the caller already holds, so it does not call into
     * GDTAdSdk itself.
     */
    static String fetchAppId(APPStatus aPPStatus) {
        int i = stateIndex + 41;
        callIndex = i % 128;
        if (i % 2 != 0) {
            getAppId(aPPStatus);
            throw null;
        }
        String appId = getAppId(aPPStatus);
        int i2 = stateIndex + 25;
        callIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return appId;
    }

    /**
     * The int result is boxed to Integer when the handler hands it back as Object.
     */
    static int fetchRewardType(RewardVideoAD rewardVideoAD) {
        stateIndex = (callIndex + 77) % 128;
        int rewardType = getRewardType(rewardVideoAD);
        int i = stateIndex + 87;
        callIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return rewardType;
    }

    /**
     * Returns the raw, untyped map from UnifiedInterstitialAD.getExt.
     */
    static Map fetchInterstitialExt(UnifiedInterstitialAD unifiedInterstitialAD) {
        stateIndex = (callIndex + 105) % 128;
        Map map = getInterstitialExt(unifiedInterstitialAD);
        callIndex = (stateIndex + 3) % 128;
        return map;
    }

    /**
     * Static lookup on GDTAdSdk that needs no ad instance; the manager comes back exactly as the
     * library supplies it.
     */
    private static IGDTAdManager getAdManager() {
        stateIndex = (callIndex + 77) % 128;
        IGDTAdManager gdtAdManger = GDTAdSdk.getGDTAdManger();
        callIndex = (stateIndex + 89) % 128;
        return gdtAdManger;
    }

    private static Map<String, String> getRewardExts(RewardVideoAD rewardVideoAD) {
        int i = callIndex + 5;
        stateIndex = i % 128;
        int i2 = i % 2;
        Map exts = rewardVideoAD.getExts();
        if (i2 == 0) {
            int i3 = 10 / 0;
        }
        callIndex = (stateIndex + 41) % 128;
        return exts;
    }

    private static Map<String, Object> getExtraInfoMap(LiteAbstractAD liteAbstractAD) {
        stateIndex = (callIndex + 61) % 128;
        Map extraInfo = liteAbstractAD.getExtraInfo();
        callIndex = (stateIndex + 113) % 128;
        return extraInfo;
    }

    private static int getRewardType(RewardVideoAD rewardVideoAD) {
        int i = callIndex + 67;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            rewardVideoAD.getRewardAdType();
            throw null;
        }
        int rewardAdType = rewardVideoAD.getRewardAdType();
        stateIndex = (callIndex + 123) % 128;
        return rewardAdType;
    }

    private static String getAppId(APPStatus aPPStatus) {
        callIndex = (stateIndex + 123) % 128;
        String appid = aPPStatus.getAPPID();
        callIndex = (stateIndex + 57) % 128;
        return appid;
    }

    private static Map getInterstitialExt(UnifiedInterstitialAD unifiedInterstitialAD) {
        int i = callIndex + 63;
        stateIndex = i % 128;
        int i2 = i % 2;
        Map ext = unifiedInterstitialAD.getExt();
        if (i2 == 0) {
            int i3 = 70 / 0;
        }
        return ext;
    }

    /**
     * Builds a new HashMap on every call with six handlers, so callers that want reuse must cache
     * the result. Keys are interned, so callers can compare them by identity. If two keys came out
     * equal, the later put would replace the earlier handler. Every handler ignores callContext.
     * All but the first read only list.get(0), so an empty list throws IndexOutOfBoundsException
     * and an argument of the wrong type throws ClassCastException.
     */
    @Override
    final Map<String, Handler2> buildHandlers() {
        Map<String, Handler2> map = new HashMap<>();
        map.put(decodeString("", new int[]{}, true).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchAdManager();
            }
        });
        // The sign of the minimum volume is folded into the key selector: a positive value adds 1,
        // zero adds 0 and a negative value adds -1 to 47087.
        float minVolume = AudioTrack.getMinVolume();
        map.put(decryptString("", 47087 + (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchAppId((APPStatus) list.get(0));
            }
        });
        map.put(decodeString("", new int[]{}, false).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchExtraInfo((LiteAbstractAD) list.get(0));
            }
        });
        map.put(decodeString("", new int[]{}, false).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchRewardType((RewardVideoAD) list.get(0));
            }
        });
        // Color.argb with all four channels at zero packs to 0, so the selector passed here is
        // 56249 itself.
        map.put(decryptString("", 56249 + Color.argb(0, 0, 0, 0)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchRewardExts((RewardVideoAD) list.get(0));
            }
        });
        // The float's sign is mapped to 1, 0 or -1 and added to 21839 in the same way as the
        // volume-based key above.
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        map.put(decryptString("", 21839 + (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1)).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> list, CallContext callContext) {
                return fetchInterstitialExt((UnifiedInterstitialAD) list.get(0));
            }
        });
        stateIndex = (callIndex + 65) % 128;
        return map;
    }

    /**
     * Delegates to SDKStatus.getIntegrationSDKVersion and returns its string unchanged to
     * BridgeBase callers.
     */
    @Override
    public final String getSdkVersion() {
        int i = stateIndex + 71;
        callIndex = i % 128;
        if (i % 2 != 0) {
            SDKStatus.getIntegrationSDKVersion();
            throw null;
        }
        String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
        int i2 = stateIndex + 95;
        callIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return integrationSDKVersion;
    }

    /**
     * Source table that decodeString slices by offset and length; the copy taken there leaves this
     * array unmodified.
     */
    private static char[] encodedChars = {};
    /**
     * Shared counters. Most methods rewrite one from the other plus a constant, modulo 128, which
     * keeps both in the range 0 to 127.
     */
    private static int callIndex = 0;
    private static int stateIndex = 1;

    // Rebuilds a string from a slice of the shared char table, using the given
    // offset, length, shift and rotation parameters.
    private static String decodeString(String str, int[] iArr, boolean z) {
        try {
            String str2;
            // When str is null, bytes stays null and the per-position bit step below is skipped
            // entirely.
            byte[] bytes = str != null ? str.getBytes("") : null;
            // The lock serialises use of the static ArrayDecodeState.index, which every loop below
            // uses as its cursor.
            synchronized (ArrayDecodeState.lock) {
                // Layout of iArr: [0] is the offset into encodedChars, [1] the length, [2] the
                // amount subtracted from each char, [3] the rotation count. At least four entries
                // are required.
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] cArr = encodedChars;
                char[] cArr2 = new char[i2];
                // Working on a copy leaves the shared table unchanged for later calls.
                System.arraycopy(cArr, i, cArr2, 0, i2);
                if (bytes != null) {
                    char[] cArr3 = new char[i2];
                    ArrayDecodeState.index = 0;
                    char c = 0;
                    while (true) {
                        int i5 = ArrayDecodeState.index;
                        if (i5 >= i2) {
                            break;
                        }
                        // Recurrence: each output is twice the input, plus the bit from bytes,
                        // minus the previous output. With inputs 5 and 7 and bits 1 then 0, the
                        // first output is 10+1-0=11 and the second is 14-11=3.
                        if (bytes[i5] == 1) {
                            cArr3[i5] = (char) (((cArr2[i5] << 1) + 1) - c);
                        } else {
                            cArr3[i5] = (char) ((cArr2[i5] << 1) - c);
                        }
                        c = cArr3[i5];
                        ArrayDecodeState.index = i5 + 1;
                    }
                    cArr2 = cArr3;
                }
                // Rotates left by i4 places. For "abcde" with i4=2, the first copy puts "ab" at
                // positions 3 and 4 and the second puts "cde" at positions 0 to 2, giving "cdeab".
                // An i4 larger than the length makes i6 negative and arraycopy throws.
                if (i4 > 0) {
                    char[] cArr4 = new char[i2];
                    System.arraycopy(cArr2, 0, cArr4, 0, i2);
                    int i6 = i2 - i4;
                    System.arraycopy(cArr4, 0, cArr2, i6, i4);
                    System.arraycopy(cArr4, i4, cArr2, 0, i6);
                }
                // When z is true, the chars are reversed, so "cdeab" becomes "baedc".
                if (z) {
                    char[] cArr5 = new char[i2];
                    ArrayDecodeState.index = 0;
                    while (true) {
                        int i7 = ArrayDecodeState.index;
                        if (i7 >= i2) {
                            break;
                        }
                        cArr5[i7] = cArr2[(i2 - i7) - 1];
                        ArrayDecodeState.index = i7 + 1;
                    }
                    cArr2 = cArr5;
                }
                // The shift is subtracted from every char. Char arithmetic wraps modulo 65536, so
                // subtracting 3 from char 1 yields 65534.
                if (i3 > 0) {
                    ArrayDecodeState.index = 0;
                    while (true) {
                        int i8 = ArrayDecodeState.index;
                        if (i8 >= i2) {
                            break;
                        }
                        cArr2[i8] = (char) (cArr2[i8] - iArr[2]);
                        ArrayDecodeState.index = i8 + 1;
                    }
                }
                str2 = new String(cArr2);
            }
            return str2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for any name it does not recognise, so callers must check for null before using
     * the class.
     */
    @Override
    final Class findClass(String str) {
        // Index 7 is the starting value; one matching branch below can break without assigning and
        // then resolves to PortraitADActivity.
        int i = 7;
        // The hash switch only narrows the choice to one candidate. The equals check in each case
        // confirms the match, so another name with the same hash falls through to -1. A null name
        // throws NullPointerException here.
        switch (str.hashCode()) {
            case -1950656211:
                // A window touch slop under 256 shifts to 0, leaving the selector at 1361.
                if (str.equals(decryptString("", 1361 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    int i1 = stateIndex + 7;
                    callIndex = i1 % 128;
                    i = i1 % 2 != 0 ? 2 : 5;
                    break;
                }
                i = -1;
                break;
            case -1537668511:
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The sign of the global action key timeout adds -1, 0 or 1 to 13536, as the other
                // sign-based selectors do.
                if (str.equals(decryptString("", (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 13536).intern())) {
                    i = 13;
                    break;
                }
                i = -1;
                break;
            case -1192770783:
                if (str.equals(decodeString("", new int[]{}, true).intern())) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case -1125491209:
                if (str.equals(decryptString("", 8963 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    i = 25;
                    break;
                }
                i = -1;
                break;
            case -1040623465:
                if (str.equals(decodeString("", new int[]{}, false).intern())) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case -839956733:
                if (str.equals(decodeString("", new int[]{}, true).intern())) {
                    stateIndex = (callIndex + 15) % 128;
                    i = 18;
                    break;
                }
                i = -1;
                break;
            case -570955421:
                if (str.equals(decryptString("", 14407 + View.resolveSizeAndState(0, 0, 0)).intern())) {
                    int i2 = callIndex + 59;
                    stateIndex = i2 % 128;
                    i = i2 % 2 == 0 ? 67 : 16;
                    break;
                }
                i = -1;
                break;
            case -427681737:
                if (str.equals(decodeString("", new int[]{}, false).intern())) {
                    stateIndex = (callIndex + 3) % 128;
                    i = 20;
                    break;
                }
                i = -1;
                break;
            case -358530385:
                if (str.equals(decryptString("", 21467 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    callIndex = (stateIndex + 17) % 128;
                    i = 17;
                    break;
                }
                i = -1;
                break;
            case -311779863:
                if (str.equals(decryptString("", 48973 + TextUtils.indexOf("", "", 0)).intern())) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            case -301299368:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Elapsed realtime is normally positive, in which case the selector becomes
                // 62458+1.
                if (str.equals(decryptString("", 62458 + (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    i = 22;
                    break;
                }
                i = -1;
                break;
            case -287046183:
                if (str.equals(decryptString("", 17539 + (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    stateIndex = (callIndex + 67) % 128;
                    i = 11;
                    break;
                }
                i = -1;
                break;
            case -207731435:
                if (str.equals(decryptString("", 49030 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    i = 8;
                    break;
                }
                i = -1;
                break;
            case 2003474:
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The packed position's sign is subtracted rather than added, so a positive value
                // gives 9171.
                if (str.equals(decryptString("", 9172 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
                    i = 23;
                    break;
                }
                i = -1;
                break;
            case 167349330:
                if (str.equals(decryptString("", 1154 + TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 555831221:
                if (str.equals(decodeString("", new int[]{}, true).intern())) {
                    i = 19;
                    break;
                }
                i = -1;
                break;
            case 796884557:
                if (str.equals(decryptString("", 57803 + (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    // Only when the counter sum is odd does i become 11; otherwise the starting 7
                    // is kept.
                    int i6 = stateIndex + 93;
                    callIndex = i6 % 128;
                    if (i6 % 2 != 0) {
                        i = 11;
                    }
                    break;
                }
                i = -1;
                break;
            case 814717722:
                if (str.equals(decodeString(null, new int[]{}, true).intern())) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case 937653587:
                if (str.equals(decodeString("", new int[]{}, true).intern())) {
                    int i3 = callIndex + 55;
                    stateIndex = i3 % 128;
                    i = i3 % 2 == 0 ? 10 : 21;
                    break;
                }
                i = -1;
                break;
            case 1265986405:
                if (str.equals(decryptString("", 64399 + KeyEvent.getDeadChar(0, 0)).intern())) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case 1305853839:
                if (str.equals(decodeString("", new int[]{}, false).intern())) {
                    i = 15;
                    break;
                }
                i = -1;
                break;
            case 1336889139:
                if (str.equals(decodeString(null, new int[]{}, true).intern())) {
                    i = 24;
                    break;
                }
                i = -1;
                break;
            case 1773421109:
                if (str.equals(decodeString("", new int[]{}, true).intern())) {
                    i = 14;
                    break;
                }
                i = -1;
                break;
            case 1874129984:
                if (str.equals(decryptString("", 37338 + ImageFormat.getBitsPerPixel(0)).intern())) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 1958130193:
                if (str.equals(decodeString("", new int[]{}, false).intern())) {
                    int i4 = callIndex + 75;
                    stateIndex = i4 % 128;
                    i = i4 % 2 == 0 ? 25 : 12;
                    break;
                }
                i = -1;
                break;
            case 2111488863:
                long uptimeMillis = SystemClock.uptimeMillis();
                if (str.equals(decryptString("", 29878 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    int i5 = stateIndex + 53;
                    callIndex = i5 % 128;
                    i = i5 % 2 != 0 ? 2 : 4;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        // Maps the index to a class literal. The six activity classes each own two indices, so a
        // name whose branch assigns either index of a pair reaches the same class.
        switch (i) {
            case 0:
                return GDTAdSdk.class;
            case 1:
            case 2:
                return ADActivity.class;
            case 3:
            case 4:
                return DialogActivity.class;
            case 5:
            case 6:
                return LandscapeADActivity.class;
            case 7:
            case 8:
                return PortraitADActivity.class;
            case 9:
            case 10:
                return RewardvideoLandscapeADActivity.class;
            case 11:
            case 12:
                return RewardvideoPortraitADActivity.class;
            case 13:
                return UnifiedInterstitialAD.class;
            case 14:
                return UnifiedInterstitialADListener.class;
            case 15:
                return RewardVideoAD.class;
            case 16:
                return RewardVideoADListener.class;
            case 17:
                return LoadAdParams.class;
            case 18:
                return UnifiedBannerView.class;
            case 19:
                return UnifiedBannerADListener.class;
            case 20:
                return ADEvent.class;
            case 21:
                return APPStatus.class;
            case 22:
                // Returns the nested listener adapter class of RewardVideoAD rather than the ad
                // class itself.
                return RewardVideoAD.ADListenerAdapter.class;
            case 23:
                return ACTD.class;
            case 24:
                return LiteAbstractAD.class;
            case 25:
                return ADListener.class;
            // Reached for -1, meaning no name matched, and for any index outside 0 to 25.
            default:
                return null;
        }
    }

    /**
     * A 64-bit constant that is XORed into every char; only its low 16 bits survive the cast to
     * char.
     */
    private static long seed = -9124985092837323476L;

    // XORs each char with a position-dependent key derived from the given value and the seed.
    private static String decryptString(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (SharedState.lock) {
            // generation is a static shared with other callers, so the lock keeps it from being
            // overwritten while this loop reads it.
            SharedState.generation = i;
            char[] cArr = new char[charArray.length];
            SharedState.sequence = 0;
            while (true) {
                int i2 = SharedState.sequence;
                if (i2 >= charArray.length) {
                    return new String(cArr);
                }
                // The key for position n is generation times n XORed with seed, cut to 16 bits. At
                // position 0 the product is 0, so the first char is XORed with seed's low 16 bits
                // alone.
                cArr[i2] = (char) ((charArray[i2] ^ (SharedState.generation * i2)) ^ seed);
                SharedState.sequence++;
            }
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
