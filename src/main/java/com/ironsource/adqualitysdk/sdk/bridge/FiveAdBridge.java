package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdBridge extends BridgeBase {

    public FiveAdBridge(String name) {
        super(name);
    }

    // Maps an encoded class key to the Five SDK class it stands for.
    @Override
    final Class findClassByName(String name) {
        int index;
        switch (name.hashCode()) {
            case -1836618638:
                if (name.equals(decodeStringPair(10 - View.resolveSizeAndState(0, 0, 0),
                        "",
                        (byte) (TextUtils.indexOf("", "", 0) + 119)).intern())) {
                    index = 13;
                    break;
                }
                index = -1;
                break;
            case -1782131271:
                if (name.equals(decodeStringPair(TextUtils.indexOf("", "") + 30,
                        "",
                        (byte) (30 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -962125644:
                {
                    char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 3896);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString(key, 130 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            23 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        index = 12;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -939888073:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeStringPair(13 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            "",
                            (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 60)).intern())) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -853874964:
                if (name.equals(decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), 53 - (android.os.Process.myPid() >> 22),
                        12 - Color.green(0)).intern())) {
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -735613671:
                if (name.equals(decodeString((char) (63390 - ExpandableListView.getPackedPositionType(0L)),
                        151 - TextUtils.indexOf("", '0', 0, 0), android.os.Process.getGidForName("") + 28).intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            case -624329424:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char key = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int start = ViewConfiguration.getTapTimeout() >> 16;
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString(key, start, 19 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -295916403:
                {
                    char key = (char) Color.red(0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (!name.equals(decodeString(key,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 179,
                            TextUtils.indexOf("", '0') + 32).intern())) {
                        index = -1;
                        break;
                    }
                    index = 15;
                    break;
                }
            case -189625759:
                if (name.equals(decodeStringPair(ExpandableListView.getPackedPositionType(0L) + 18,
                        "",
                        (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 81)).intern())) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -6611420:
                if (name.equals(decodeString((char) ((android.os.Process.myPid() >> 22) + 56369), Color.rgb(0, 0, 0) + 16777281,
                        ExpandableListView.getPackedPositionChild(0L) + 16).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 636996201:
                if (name.equals(decodeString((char) TextUtils.getCapsMode("", 0, 0), ImageFormat.getBitsPerPixel(0) + 81,
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 14).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 890103511:
                {
                    char key = (char) (54610 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    int start = 18 - TextUtils.getCapsMode("", 0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(key, start, 35 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1252059573:
                {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString((char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            94 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), Color.green(0) + 17).intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1508614908:
                if (name.equals(decodeStringPair(TextUtils.getCapsMode("", 0, 0) + 11,
                        "",
                        (byte) (TextUtils.getTrimmedLength("") + 38)).intern())) {
                    index = 10;
                    break;
                }
                index = -1;
                break;
            case 1835584239:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString((char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 49034),
                            AndroidCharacter.getMirror('0') + 63,
                            (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 18).intern())) {
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1942443945:
                if (name.equals(decodeStringPair(12 - Color.blue(0), "",
                        (byte) (113 - Color.green(0))).intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 2104624789:
                if (name.equals(decodeStringPair(6 - (ViewConfiguration.getScrollBarSize() >> 8), "",
                        (byte) (114 - Drawable.resolveOpacity(0, 0))).intern())) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            default:
                return null;
        }
    }

    // Maps encoded method keys to handlers that call into the Five SDK.
    @Override
    final Map<String, MethodHandler> createHandlerMap() {
        Map<String, MethodHandler> handlerMap = new HashMap<>();

        char tagKey = (char) (49870 - Gravity.getAbsoluteGravity(0, 0));
        int tagStart = 210 - TextUtils.indexOf("", "", 0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        handlerMap.put(decodeString(tagKey, tagStart, 22 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractFiveAdTag((FiveAdInterface) args.get(0));
            }
        });
        handlerMap.put(decodeStringPair((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 24,
                "",
                (byte) (KeyEvent.normalizeMetaState(0) + 71)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractSlotId((FiveAdInterface) args.get(0));
            }
        });
        handlerMap.put(decodeStringPair(Color.green(0) + 20,
                "",
                (byte) (37 - TextUtils.indexOf("", "", 0))).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractAppId((FiveAdConfig) args.get(0));
            }
        });
        handlerMap.put(decodeStringPair(26 - TextUtils.getTrimmedLength(""),
                "",
                (byte) (28 - (ViewConfiguration.getFadingEdgeLength() >> 16))).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractListener((FiveAdInterface) args.get(0));
            }
        });
        int parameterLength = (KeyEvent.getMaxKeyCode() >> 16) + 29;
        float pointLength = PointF.length(0.0F, 0.0F);
        handlerMap.put(decodeStringPair(parameterLength,
                "",
                (byte) (37 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1))).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractAdParameter((FiveAdInterface) args.get(0));
            }
        });

        char creativeTypeKey = (char) (-1 - TextUtils.lastIndexOf("", '0'));
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        handlerMap.put(decodeString(creativeTypeKey, (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 230,
                30 - KeyEvent.normalizeMetaState(0)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractCreativeType((FiveAdInterface) args.get(0));
            }
        });
        handlerMap.put(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.indexOf("", '0') + 280,
                AndroidCharacter.getMirror('0') - 13).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return extractAdvertiserName((FiveAdCustomLayout) args.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        handlerMap.put(decodeStringPair(27 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                "",
                (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                applyListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1));
                return null;
            }
        });
        char loadListenerKey = (char) Color.green(0);
        float pointLength1 = PointF.length(0.0F, 0.0F);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        handlerMap.put(decodeString(loadListenerKey, (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1) + 314,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                applyLoadListener((FiveAdInterface) args.get(0), (FiveAdLoadListener) args.get(1));
                return null;
            }
        });
        handlerMap.put(decodeStringPair((android.os.Process.myTid() >> 22) + 20,
                "",
                (byte) (TextUtils.indexOf("", '0', 0, 0) + 23)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                applyViewEventListener((FiveAdInterface) args.get(0), (FiveAdViewEventListener) args.get(1));
                return null;
            }
        });
        handlerMap.put(decodeString((char) View.resolveSizeAndState(0, 0, 0), View.resolveSizeAndState(0, 0, 0) + 261,
                18 - TextUtils.getCapsMode("", 0, 0)).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, CallContext ctx) {
                return getSingletonAd();
            }
        });

        return handlerMap;
    }

    private static String extractAppId(FiveAdConfig config) {
        return config.appId;
    }

    private static CreativeType extractCreativeType(FiveAdInterface ad) {
        return ad.getCreativeType();
    }

    private static String extractAdvertiserName(FiveAdCustomLayout customLayout) {
        return customLayout.getAdvertiserName();
    }

    private static String extractAdParameter(FiveAdInterface ad) {
        return ad.getAdParameter();
    }

    private static String extractSlotId(FiveAdInterface ad) {
        return ad.getSlotId();
    }

    private static String extractFiveAdTag(FiveAdInterface ad) {
        return ad.getFiveAdTag();
    }

    private static FiveAdListener extractListener(FiveAdInterface ad) {
        return ad.getListener();
    }

    private static FiveAd getSingletonAd() {
        return FiveAd.getSingleton();
    }

    private static void applyListener(FiveAdInterface ad, FiveAdListener new_listener) {
        ad.setListener(new_listener);
    }

    private static void applyLoadListener(FiveAdInterface ad, FiveAdLoadListener new_listener) {
        ad.setLoadListener(new_listener);
    }

    private static void applyViewEventListener(FiveAdInterface ad, FiveAdViewEventListener new_listener) {
        ad.setViewEventListener(new_listener);
    }

    @Override
    public final String getSdkVersion() {
        return FiveAd.getSdkSemanticVersion();
    }
    private static char cipherStep = '\u0006';
    private static long cipherKey = -738158155136591844L;
    private static char [] cipherTable = {};
    private static char [] encodedData = {};

    // XOR-decodes a slice of encodedData using the key and a position-dependent mask.
    private static String decodeString(char key, int start, int length) {
        synchronized (SyncLock.lock) {
            char [] decodedArray = new char [length];
            int i;
            SyncLock.counter = 0;
            for (i = 0; i < length; i++) {
                decodedArray[i] = (char) (encodedData[start + i] ^ ((long)key) ^ (i * cipherKey));
                SyncLock.counter = i + 1;
            }
            return new String(decodedArray);
        }
    }

    // Decodes a string two characters at a time through a cipherStep-wide lookup table.
    private static String decodeStringPair(int length, String str, byte key) {
        char[] encodedChars = (str != null ? str.toCharArray() : null);
        synchronized (DecodeState.lock) {
            char step = FiveAdBridge.cipherStep;
            char [] table = FiveAdBridge.cipherTable;
            char [] decodedChars = new char[length];
            if (length % 2 != 0) {
                length--;
                decodedChars[length] = (char) (encodedChars[length] - key);
            }
            if (length > 1) {
                for (DecodeState.indexA = 0; DecodeState.indexA < length; DecodeState.indexA += 2) {
                    DecodeState.charA = encodedChars[DecodeState.indexA];
                    DecodeState.charB = encodedChars[DecodeState.indexA + 1];
                    if (DecodeState.charA == DecodeState.charB) {
                        decodedChars[DecodeState.indexA] = (char) (DecodeState.charA - key);
                        decodedChars[DecodeState.indexA + 1] = (char) (DecodeState.charB - key);
                        continue;
                    }
                    DecodeState.indexB = (int) (DecodeState.charA / step);
                    DecodeState.modB = DecodeState.charA % step;
                    DecodeState.indexC = (int) (DecodeState.charB / step);
                    DecodeState.modC = DecodeState.charB % step;
                    if (DecodeState.modB == DecodeState.modC) {
                        DecodeState.indexB = (DecodeState.indexB + step - 1) % step;
                        DecodeState.indexC = (DecodeState.indexC + step - 1) % step;
                        decodedChars[DecodeState.indexA] = table[(DecodeState.indexB * step) + DecodeState.modB];
                        decodedChars[DecodeState.indexA + 1] = table[(DecodeState.indexC * step) + DecodeState.modC];
                    } else if (DecodeState.indexB == DecodeState.indexC) {
                        DecodeState.modB = (DecodeState.modB + step - 1) % step;
                        DecodeState.modC = (DecodeState.modC + step - 1) % step;
                        decodedChars[DecodeState.indexA] = table[(DecodeState.indexB * step) + DecodeState.modB];
                        decodedChars[DecodeState.indexA + 1] = table[(DecodeState.indexC * step) + DecodeState.modC];
                    } else {
                        decodedChars[DecodeState.indexA] = table[(DecodeState.indexB * step) + DecodeState.modC];
                        decodedChars[DecodeState.indexA + 1] = table[(DecodeState.indexC * step) + DecodeState.modB];
                    }
                }
            }
            return new String(decodedChars);
        }
    }
}
