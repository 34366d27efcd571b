/*
 * Exposes a fixed set of mobile ads library calls and classes to the bridge framework through
 * name-keyed handlers and a name-to-class lookup. createHandlers fills a map from decoded string
 * keys to Handler objects; each handler casts its argument list and forwards to a static access
 * method, which calls a private helper that invokes one library getter or setter. findClassByName
 * turns a class name into a library Class by hash and exact match, and getLibraryVersion reports
 * the library version. The two string decoders share static cipher state held under one lock per
 * decoder, while each access method, each private helper and getLibraryVersion update the static
 * counters flowParity and flowCounter.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileAdsBridge extends BridgeBase {
    // Key parts for the stream decoder.
    private static char xorMaskChar = '\u06f7';
    private static int xorMaskInt;
    /**
     * Along with xorMaskInt and xorMaskChar, this value is XORed into every output character of
     * decryptStream, so all three must hold the same values at decode time as when the strings
     * were encoded.
     */
    private static long xorMaskLong;

    // Control-flow counters updated on every call.
    private static int flowParity = 1;
    /**
     * Both counters stay in 0..127: each update is the other counter plus a positive constant,
     * reduced modulo 128, and both start non-negative. For example, with flowCounter at 0,
     * accessImpressionRawData sets flowParity to 0 + 61 = 61.
     */
    private static int flowCounter;

    // Key parts for the block decoder.
    private static char blockKey2 = '\ucb03';
    private static char blockKey1 = '\ueb73';
    private static char blockKey0 = '\u7740';
    /**
     * The four block keys are added inside the decryptBlocks rounds: blockKey2 and blockKey3 when
     * updating the second character, blockKey0 and blockKey1 when updating the first.
     */
    private static char blockKey3 = '\u1973';

    /**
     * The bridge id is handed unchanged to BridgeBase; this class adds no state of its own per
     * instance.
     */
    public MobileAdsBridge(String bridgeId) {
        super(bridgeId);
    }

    /**
     * Returns the raw impression payload by way of impressionRawData, after deriving flowParity
     * from flowCounter plus 61.
     */
    static String accessImpressionRawData(ImpressionData impressionData) {
        int next = flowCounter + 61;
        flowParity = next % 128;
        if (next % 2 == 0) {
            impressionRawData(impressionData);
            throw null;
        }
        return impressionRawData(impressionData);
    }

    /**
     * Returns the AdInfo of an interstitial ad by way of interstitialInfo; flowParity is set
     * before the call and flowCounter after it, both modulo 128.
     */
    static AdInfo accessInterstitialInfo(InterstitialAd interstitialAd) {
        flowParity = (flowCounter + 63) % 128;
        AdInfo info = interstitialInfo(interstitialAd);
        int next = flowParity + 59;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Returns the media file of a video ad through videoAdMediaFile and leaves flowParity at
     * flowCounter plus 3, modulo 128.
     */
    static MediaFile accessVideoAdMediaFile(VideoAd videoAd) {
        flowParity = (flowCounter + 117) % 128;
        MediaFile mediaFile = videoAdMediaFile(videoAd);
        flowParity = (flowCounter + 3) % 128;
        return mediaFile;
    }

    /**
     * Returns the reward amount from rewardAmount; since that helper rewrites flowCounter, the
     * flowParity update that follows uses the helper's value.
     */
    static int accessRewardAmount(Reward reward) {
        flowCounter = (flowParity + 53) % 128;
        int amount = rewardAmount(reward);
        int next = flowCounter + 99;
        flowParity = next % 128;
        if (next % 2 == 0) {
            int trap = 82 / 0;
        }
        return amount;
    }

    /**
     * Returns the reward type string through rewardType, then sets flowCounter from whatever
     * flowParity holds after that helper returns.
     */
    static String accessRewardType(Reward reward) {
        flowCounter = (flowParity + 3) % 128;
        String type = rewardType(reward);
        flowCounter = (flowParity + 61) % 128;
        return type;
    }

    /**
     * Attaches a banner event listener through setBannerListener; the listener object is passed
     * through as given.
     */
    static void accessSetBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdListener) {
        flowParity = (flowCounter + 89) % 128;
        setBannerListener(bannerAdView, bannerAdListener);
        flowParity = (flowCounter + 71) % 128;
    }

    /**
     * Returns the ad unit id stored in the AdInfo, reading it through adUnitIdOf.
     */
    static String accessAdUnitId(AdInfo adInfo) {
        flowCounter = (flowParity + 25) % 128;
        String adUnitId = adUnitIdOf(adInfo);
        flowCounter = (flowParity + 19) % 128;
        return adUnitId;
    }

    /**
     * Returns the AdInfo of a rewarded ad, taken from rewardedInfo.
     */
    static AdInfo accessRewardedInfo(RewardedAd rewardedAd) {
        int next = flowCounter + 111;
        flowParity = next % 128;
        if (next % 2 == 0) {
            rewardedInfo(rewardedAd);
            throw null;
        }
        AdInfo info = rewardedInfo(rewardedAd);
        int after = flowCounter + 77;
        flowParity = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return info;
    }

    /**
     * Attaches an interstitial event listener through setInterstitialListener; the parity is taken
     * from the counter before the helper runs and tested only after it.
     */
    static void accessSetInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        int next = flowCounter + 95;
        flowParity = next % 128;
        int parity = next % 2;
        setInterstitialListener(interstitialAd, interstitialAdEventListener);
        if (parity == 0) {
            int trap = 85 / 0;
        }
    }

    /**
     * Returns the URL of a media file, as given by mediaFileUrl.
     */
    static String accessMediaFileUrl(MediaFile mediaFile) {
        flowCounter = (flowParity + 103) % 128;
        String url = mediaFileUrl(mediaFile);
        int next = flowCounter + 79;
        flowParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return url;
    }

    /**
     * Returns the info string of a video ad via videoAdInfo.
     */
    static String accessVideoAdInfo(VideoAd videoAd) {
        flowCounter = (flowParity + 41) % 128;
        String info = videoAdInfo(videoAd);
        int next = flowParity + 91;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 37 / 0;
        }
        return info;
    }

    /**
     * Attaches a video event listener to a video controller through setVideoListener.
     */
    static void accessSetVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        int next = flowCounter + 125;
        flowParity = next % 128;
        int parity = next % 2;
        setVideoListener(videoController, videoEventListener);
        if (parity == 0) {
            int trap = 77 / 0;
        }
    }

    /**
     * Attaches a rewarded ad event listener through setRewardedListener.
     */
    static void accessSetRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        int next = flowCounter + 105;
        flowParity = next % 128;
        int parity = next % 2;
        setRewardedListener(rewardedAd, rewardedAdEventListener);
        if (parity == 0) {
            int trap = 50 / 0;
        }
    }

    @Override
    final Map<String, Handler> createHandlers() {
        // Builds thirteen handlers, one per access method. Keys come from the decoders with
        // arguments computed from platform calls at run time, so the map can only be filled on a
        // device; if two keys decode to the same string, the later put replaces the earlier
        // handler.
        Map<String, Handler> handlers = new HashMap<>();
        // intern() returns the pooled instance of the key; HashMap lookup still compares keys with
        // equals, so callers may pass any equal string.
        handlers.put(decryptStream("\0\0\0\0", "",
                (ViewConfiguration.getScrollDefaultDelay() >> 16) - 2107073951, (char) (KeyEvent.getMaxKeyCode() >> 16),
                "").intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // The first argument must be an AdInfo: another type raises ClassCastException,
                // and an empty list raises IndexOutOfBoundsException from List.get.
                return accessAdUnitId((AdInfo) args.get(0));
            }
        });
        // The second argument to decryptBlocks is the length of the decoded name, since the
        // decoder cuts its output to that many characters.
        handlers.put(decryptBlocks("",
                10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Forwards the first argument as an ImpressionData and returns its raw data
                // string.
                return accessImpressionRawData((ImpressionData) args.get(0));
            }
        });
        handlers.put(decryptStream("\0\0\0\0",
                "",
                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 2111047324,
                (char) (TextUtils.lastIndexOf("", '0') + 1), "").intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Listener handlers need two arguments in order, the target object first and the
                // listener second; a list with one element fails at args.get(1).
                accessSetVideoListener((VideoController) args.get(0), (VideoEventListener) args.get(1));
                // The setter returns nothing, so the caller always gets null as the handler
                // result.
                return null;
            }
        });
        handlers.put(decryptStream("\0\0\0\0",
                "",
                -1 - TextUtils.indexOf("", '0', 0, 0), (char) Color.blue(0), "").intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Hands back the AdInfo of the interstitial ad given as the first argument.
                return accessInterstitialInfo((InterstitialAd) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                14 - android.os.Process.getGidForName("")).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // The int amount is autoboxed to an Integer because handle returns Object.
                return accessRewardAmount((Reward) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                12 - TextUtils.lastIndexOf("", '0', 0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Returns the type string of the Reward passed first.
                return accessRewardType((Reward) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                View.MeasureSpec.getSize(0) + 17).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Returns the AdInfo of the RewardedAd passed first.
                return accessRewardedInfo((RewardedAd) args.get(0));
            }
        });
        // The three-way comparison below turns this float into -1, 0 or 1 before it is passed as
        // the decoder offset.
        float complexToFloat = TypedValue.complexToFloat(0);
        handlers.put(decryptStream("\0\0\0\0",
                "",
                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 2106), "").intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Casts and forwards a rewarded ad and its listener, returning null because the
                // setter is void.
                accessSetRewardedListener((RewardedAd) args.get(0), (RewardedAdEventListener) args.get(1));
                return null;
            }
        });
        handlers.put(decryptBlocks("",
                Color.argb(0, 0, 0, 0) + 30).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Casts and forwards an interstitial ad and its listener; the result is null.
                accessSetInterstitialListener((InterstitialAd) args.get(0), (InterstitialAdEventListener) args.get(1));
                return null;
            }
        });
        handlers.put(decryptStream("\0\0\0\0",
                "",
                -1056044652 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (char) (46934 - (ViewConfiguration.getTouchSlop() >> 8)), "").intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Hands back the URL of the MediaFile passed first.
                return accessMediaFileUrl((MediaFile) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                19 - (android.os.Process.myTid() >> 22)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Hands back the MediaFile of the VideoAd passed first.
                return accessVideoAdMediaFile((VideoAd) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Hands back the info string of the VideoAd passed first.
                return accessVideoAdInfo((VideoAd) args.get(0));
            }
        });
        handlers.put(decryptBlocks("",
                24 - Color.blue(0)).intern(), new Handler() {
            @Override
            public final Object handle(List<Object> args, CallContext ctx) {
                // Casts and forwards a banner view and its listener; the result is null.
                accessSetBannerListener((BannerAdView) args.get(0), (BannerAdEventListener) args.get(1));
                return null;
            }
        });
        int next = flowParity + 53;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Each call builds a fresh map, so callers do not share handler instances between calls.
        return handlers;
    }

    /**
     * Resolves a name in two passes: the first switch narrows by hashCode and confirms with equals
     * against a decoded name, yielding an index, and the second switch maps that index to a Class.
     * A name with a colliding hash but different text fails equals and gets -1, which gives null;
     * a null name throws NullPointerException at hashCode.
     */
    @Override
    final Class findClassByName(String className) {
        int hashCode = className.hashCode();
        // Index 0 stays the result only for the one hash case that matches without assigning;
        // every other matching case assigns its own index and every non-match sets -1.
        int index = 0;
        switch (hashCode) {
            case -1850459313:
                {
                    // The sign of the minimum volume, as -1, 0 or 1, is added to 6 to form the
                    // decoded name length.
                    float minVolume = AudioTrack.getMinVolume();
                    if (className.equals(decryptBlocks("",
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 6).intern())) {
                        index = 14;
                        break;
                    }
                    index = -1;
                    break;
                }
            // A match here keeps index at 0, which the second switch maps to AdActivity, the same
            // class as index 1.
            case -1836618638:
                if (className.equals(decryptBlocks("",
                        10 - Color.argb(0, 0, 0, 0)).intern())) {
                    break;
                }
                index = -1;
                break;
            case -1666698098:
                // This case tests the negation first: a mismatch sets -1, and a match falls
                // through to index 6, giving MobileAds.
                if (!className.equals(decryptStream("\0\0\0\0", "",
                        Color.red(0) + 2011141975, (char) KeyEvent.normalizeMetaState(0), "")
                        .intern())) {
                    index = -1;
                    break;
                }
                index = 6;
                break;
            case -1401317165:
                if (className.equals(decryptStream("\0\0\0\0",
                        "",
                        ViewConfiguration.getTapTimeout() >> 16,
                        (char) (40795 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                        "").intern())) {
                    // A match here also moves flowCounter to flowParity plus 67, modulo 128,
                    // before index 10 selects VideoEventListener.
                    flowCounter = (flowParity + 67) % 128;
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case -1338246468:
                {
                    // The comparison maps the thread time to -1 when below -1, to 0 when exactly
                    // -1 and to 1 otherwise, and adds 40 to get the name length.
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (className.equals(decryptBlocks("",
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 40).intern())) {
                        int next = flowCounter + 37;
                        flowParity = next % 128;
                        index = next % 2 == 0 ? 64 : 8;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1139615429:
                if (className.equals(decryptStream("\0\0\0\0",
                        "",
                        -419392320 - AndroidCharacter.getMirror('0'), (char) (Drawable.resolveOpacity(0, 0) + 51940),
                        "").intern())) {
                    // A match gives index 1, which the second switch maps to AdActivity.
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case -1115843213:
                if (className.equals(decryptBlocks("",
                        KeyEvent.keyCodeFromString("") + 14).intern())) {
                    // A match gives index 5, which selects ImpressionData.
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -650052115:
                if (className.equals(decryptBlocks("",
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 23).intern())) {
                    int next = flowCounter + 31;
                    flowParity = next % 128;
                    index = next % 2 == 0 ? 24 : 17;
                    break;
                }
                index = -1;
                break;
            case -610771047:
                if (className.equals(decryptBlocks("",
                        10 - TextUtils.getTrimmedLength("")).intern())) {
                    // A match gives index 20, whose branch returns RewardData and updates
                    // flowParity.
                    index = 20;
                    break;
                }
                index = -1;
                break;
            case -609786639:
                if (className.equals(decryptStream("\0\0\0\0", "",
                        AndroidCharacter.getMirror('0') - 48,
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 1), "").intern())) {
                    // A match gives index 15, which selects RewardedAd.
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -572702516:
                if (className.equals(decryptStream("\0\0\0\0", "",
                        -1059751532 - Color.red(0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        "").intern())) {
                    // A match gives index 3, which selects AdRequest.
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case -564429827:
                // A mismatch sets -1; otherwise index 16 selects RewardedAdEventListener.
                if (!className.equals(decryptBlocks("",
                        23 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    index = -1;
                    break;
                }
                index = 16;
                break;
            case -150968480:
                if (className.equals(decryptStream("\0\0\0\0", "",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 653657024,
                        (char) (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern())) {
                    // A match gives index 18, which selects MediaFile.
                    index = 18;
                    break;
                }
                index = -1;
                break;
            case 308060116:
                if (className.equals(decryptBlocks("",
                        Color.argb(0, 0, 0, 0) + 12).intern())) {
                    int next = flowParity + 65;
                    flowCounter = next % 128;
                    index = next % 2 != 0 ? 57 : 7;
                    break;
                }
                index = -1;
                break;
            case 320151695:
                if (className.equals(decryptStream("\0\0\0\0",
                        "",
                        ViewConfiguration.getJumpTapTimeout() >> 16,
                        (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 15931), "")
                        .intern())) {
                    // A match also sets flowParity from flowCounter plus 33 before index 12
                    // selects InterstitialAd.
                    flowParity = (flowCounter + 33) % 128;
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case 871099991:
                if (className.equals(decryptBlocks("",
                        15 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    // A match gives index 9, which selects VideoController.
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 957243679:
                if (className.equals(decryptBlocks("",
                        21 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                    // A match gives index 11, which selects BannerAdEventListener.
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1228411167:
                {
                    int offset = -440642042 - (KeyEvent.getMaxKeyCode() >> 16);
                    // The length of the zero vector is reduced to -1, 0 or 1 and added to a
                    // constant to form the key shift character.
                    float length = PointF.length(0.0F, 0.0F);
                    if (className.equals(decryptStream("\0\0\0\0",
                            "",
                            offset, (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 11546),
                            "").intern())) {
                        // A match gives index 13, which selects InterstitialAdEventListener.
                        index = 13;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1955530641:
                if (className.equals(decryptStream("\0\0\0\0", "", View.resolveSizeAndState(0, 0, 0),
                        (char) (-16740021 - Color.rgb(0, 0, 0)), "").intern())) {
                    // A match gives index 2, which selects AdInfo.
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case 1955869213:
                if (className.equals(decryptBlocks("", TextUtils.indexOf("", "", 0) + 6).intern())) {
                    // A match gives index 4, which selects AdType.
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 2117435870:
                if (!className.equals(decryptBlocks("", Drawable.resolveOpacity(0, 0) + 7)
                        .intern())) {
                    index = -1;
                    break;
                }
                // A match also sets flowParity from flowCounter plus 105 before index 19 selects
                // VideoAd.
                flowParity = (flowCounter + 105) % 128;
                index = 19;
                break;
            default:
                // Any hash outside the listed cases gives -1, so unknown names return null rather
                // than throwing.
                index = -1;
                break;
        }
        // Only indices 0 through 20 have classes; -1 and any other index reach the default and
        // return null.
        switch (index) {
            case 0:
            case 1:
                return AdActivity.class;
            case 2:
                return AdInfo.class;
            case 3:
                return AdRequest.class;
            case 4:
                return AdType.class;
            case 5:
                return ImpressionData.class;
            case 6:
                return MobileAds.class;
            case 7:
            case 8:
                {
                    Class<BannerAdView> type = BannerAdView.class;
                    int next = flowParity + 61;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return type;
                }
            case 9:
                return VideoController.class;
            case 10:
                return VideoEventListener.class;
            case 11:
                return BannerAdEventListener.class;
            case 12:
                return InterstitialAd.class;
            case 13:
                return InterstitialAdEventListener.class;
            case 14:
                return Reward.class;
            case 15:
                return RewardedAd.class;
            case 16:
                return RewardedAdEventListener.class;
            case 17:
                return VideoAdPlaybackListener.class;
            case 18:
                return MediaFile.class;
            case 19:
                return VideoAd.class;
            case 20:
                {
                    Class<RewardData> type = RewardData.class;
                    flowParity = (flowCounter + 75) % 128;
                    return type;
                }
            default:
                return null;
        }
    }

    /**
     * Reads the ad unit id from the AdInfo; a null argument throws NullPointerException at the
     * getter call.
     */
    private static String adUnitIdOf(AdInfo adInfo) {
        int next = flowParity + 39;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            adInfo.getAdUnitId();
            throw null;
        }
        return adInfo.getAdUnitId();
    }

    /**
     * Installs the listener on the controller through setVideoEventListener, with flowCounter
     * updated before the call and flowParity after it.
     */
    private static void setVideoListener(VideoController videoController, VideoEventListener videoEventListener) {
        flowCounter = (flowParity + 17) % 128;
        videoController.setVideoEventListener(videoEventListener);
        flowParity = (flowCounter + 95) % 128;
    }

    /**
     * Returns ImpressionData.getRawData() as it is; both counter updates here write flowCounter
     * from flowParity.
     */
    private static String impressionRawData(ImpressionData impressionData) {
        flowCounter = (flowParity + 73) % 128;
        String rawData = impressionData.getRawData();
        flowCounter = (flowParity + 31) % 128;
        return rawData;
    }

    /**
     * Returns the interstitial ad's AdInfo from getInfo(), setting flowParity before and
     * flowCounter after the read.
     */
    private static AdInfo interstitialInfo(InterstitialAd interstitialAd) {
        int next = flowCounter + 87;
        flowParity = next % 128;
        if (next % 2 == 0) {
            interstitialAd.getInfo();
            throw null;
        }
        AdInfo info = interstitialAd.getInfo();
        int after = flowParity + 15;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Installs the listener with setAdEventListener on the interstitial ad.
     */
    private static void setInterstitialListener(InterstitialAd interstitialAd, InterstitialAdEventListener interstitialAdEventListener) {
        flowCounter = (flowParity + 33) % 128;
        interstitialAd.setAdEventListener(interstitialAdEventListener);
        flowParity = (flowCounter + 107) % 128;
    }

    /**
     * Returns MediaFile.getUrl() as it is.
     */
    private static String mediaFileUrl(MediaFile mediaFile) {
        flowCounter = (flowParity + 81) % 128;
        String url = mediaFile.getUrl();
        flowCounter = (flowParity + 13) % 128;
        return url;
    }

    /**
     * Reads the amount from Reward.getAmount() before checking the parity derived from flowCounter
     * plus 17.
     */
    private static int rewardAmount(Reward reward) {
        int next = flowCounter + 17;
        flowParity = next % 128;
        int parity = next % 2;
        int amount = reward.getAmount();
        if (parity == 0) {
            int trap = 82 / 0;
        }
        flowCounter = (flowParity + 35) % 128;
        return amount;
    }

    /**
     * Returns the value of Reward.getType(); both parity checks read flowParity, which this method
     * does not change.
     */
    private static String rewardType(Reward reward) {
        int next = flowParity + 57;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            reward.getType();
            throw null;
        }
        String type = reward.getType();
        int after = flowParity + 117;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return type;
    }

    /**
     * Returns the rewarded ad's AdInfo from getInfo(), with flowParity set from flowCounter plus
     * 119 beforehand.
     */
    private static AdInfo rewardedInfo(RewardedAd rewardedAd) {
        int next = flowCounter + 119;
        flowParity = next % 128;
        int parity = next % 2;
        AdInfo info = rewardedAd.getInfo();
        if (parity == 0) {
            int trap = 67 / 0;
        }
        return info;
    }

    /**
     * Installs the listener with setAdEventListener on the rewarded ad; both counter writes target
     * flowParity, so only the second value remains.
     */
    private static void setRewardedListener(RewardedAd rewardedAd, RewardedAdEventListener rewardedAdEventListener) {
        flowParity = (flowCounter + 107) % 128;
        rewardedAd.setAdEventListener(rewardedAdEventListener);
        flowParity = (flowCounter + 29) % 128;
    }

    /**
     * Returns VideoAd.getMediaFile() as it is, with flowCounter and then flowParity updated around
     * the read.
     */
    private static MediaFile videoAdMediaFile(VideoAd videoAd) {
        flowCounter = (flowParity + 13) % 128;
        MediaFile mediaFile = videoAd.getMediaFile();
        int next = flowCounter + 31;
        flowParity = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mediaFile;
    }

    /**
     * Returns VideoAd.getInfo() as it is; both updates write flowCounter from the unchanged
     * flowParity, so the second overwrites the first.
     */
    private static String videoAdInfo(VideoAd videoAd) {
        int next = flowParity + 97;
        flowCounter = next % 128;
        int parity = next % 2;
        String info = videoAd.getInfo();
        if (parity != 0) {
            int trap = 74 / 0;
        }
        int after = flowParity + 7;
        flowCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 75 / 0;
        }
        return info;
    }

    /**
     * Installs the listener on the banner view with setBannerAdEventListener, then sets
     * flowCounter from flowParity plus 101.
     */
    private static void setBannerListener(BannerAdView bannerAdView, BannerAdEventListener bannerAdListener) {
        int next = flowCounter + 33;
        flowParity = next % 128;
        int parity = next % 2;
        bannerAdView.setBannerAdEventListener(bannerAdListener);
        if (parity == 0) {
            int trap = 76 / 0;
        }
        flowCounter = (flowParity + 101) % 128;
    }

    @Override
    public final String getLibraryVersion() {
        flowCounter = (flowParity + 53) % 128;
        String libraryVersion = MobileAds.getLibraryVersion();
        flowParity = (flowCounter + 59) % 128;
        return libraryVersion;
    }

    // Decodes an obfuscated string with a keyed character stream.
    private static String decryptStream(String seed, String data, int offset, char keyShift, String keySource) {
        // A null argument leaves its array null, and the clone or length access below then throws
        // NullPointerException.
        char[] keyChars = (char[]) (keySource != null ? keySource.toCharArray() : keySource);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        // The lock is needed because StreamCipherState.index and current are static and shared,
        // and two calls running at once would otherwise interleave positions.
        synchronized (StreamCipherState.lock) {
            // The key and seed are cloned because the loop rewrites them in place; both are
            // indexed modulo 4, so each must hold at least four characters.
            char[] key = (char[]) keyChars.clone();
            char[] state = (char[]) seedChars.clone();
            // keyShift is XORed into the first key character and offset added to the third state
            // character, so one key and seed yield different streams per string.
            key[0] = (char) (keyShift ^ key[0]);
            state[2] += (char) offset;
            // The output has exactly as many characters as the encoded data; empty data returns an
            // empty string without running the loop.
            int length = dataChars.length;
            char[] result = new char[length];
            StreamCipherState.index = 0;
            while (true) {
                int position = StreamCipherState.index;
                if (position >= length) {
                    return new String(result);
                }
                int stateIndex = (position + 2) % 4;
                int keyIndex = (position + 3) % 4;
                // Each step mixes one key character scaled by 32718 with a state character; for
                // key char 2 and carry 5, next is (65436 + 5) % 65535 = 65441.
                int scaled = key[position % 4] * 32718;
                char carry = state[stateIndex];
                char next = (char) ((scaled + carry) % 65535);
                StreamCipherState.current = next;
                // The state slot ahead receives the quotient of the same kind of product by 65535,
                // while the key slot takes the new stream character, so later positions depend on
                // all earlier ones.
                state[keyIndex] = (char) ((key[keyIndex] * 32718 + carry) / 65535);
                key[keyIndex] = next;
                int current = StreamCipherState.index;
                // XOR undoes the encoding: each output character is the stream character XORed
                // with the data character and the three masks.
                result[current] = (char) (int) (next ^ dataChars[current] ^ xorMaskLong ^ xorMaskInt ^ xorMaskChar);
                StreamCipherState.index = current + 1;
            }
        }
    }

    // Decodes an obfuscated string two characters at a time with 16 keyed rounds.
    private static String decryptBlocks(String data, int length) {
        // A null data string leaves the array null, and reading its length below throws
        // NullPointerException.
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        // The shared BlockCipherState.index is only read and advanced under this lock, keeping
        // concurrent decodes apart.
        synchronized (BlockCipherState.lock) {
            // The result buffer has the full encoded length; the length argument then trims
            // padding, and a length greater than the buffer makes the String constructor throw
            // IndexOutOfBoundsException.
            char[] result = new char[dataChars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = BlockCipherState.index;
                if (position >= dataChars.length) {
                    return new String(result, 0, length);
                }
                block[0] = dataChars[position];
                position++;
                // Characters are consumed in pairs, so the data length must be even; an odd length
                // reads past the end of the array here.
                block[1] = dataChars[position];
                int sum = 58224;
                // The 16 rounds follow the round shape of TEA decryption on 16-bit characters: the
                // second character is updated from the first, then the first from the new second,
                // and sum drops by 40503 each round, giving 58224, 17721, -22782 for the first
                // three.
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // Since + binds tighter than ^, this is (low + sum) ^ ((low << 4) + blockKey2)
                    // ^ ((low >>> 5) + blockKey3), and the cast keeps the low 16 bits.
                    char updatedHigh = (char) (high - (low + sum ^ (low << 4) + blockKey2 ^ (low >>> 5) + blockKey3));
                    block[1] = updatedHigh;
                    int mixed = updatedHigh + sum ^ (updatedHigh << 4) + blockKey0;
                    block[0] = (char) (low - ((updatedHigh >>> 5) + blockKey1 ^ mixed));
                    sum -= 40503;
                }
                int current = BlockCipherState.index;
                // The decoded pair goes to the same two positions it came from, so output order
                // matches input order.
                result[current] = block[0];
                result[current + 1] = block[1];
                BlockCipherState.index = current + 2;
            }
        }
    }
}
