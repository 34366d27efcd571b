package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.activity.DomainMBCommonActivity;
import com.mbridge.msdk.activity.MBBaseActivity;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.mbridge.msdk.click.CommonJumpLoader;
import com.mbridge.msdk.config.activity.BaseActivity;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.fragment.BaseFragment;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.MIMManager;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.webview.BrowserView;
import com.mbridge.msdk.foundation.webview.WebViewFragment;
import com.mbridge.msdk.interstitial.signalcommon.interstitial;
import com.mbridge.msdk.interstitial.view.MBInterstitialActivity;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbanner.view.MBBannerWebView;
import com.mbridge.msdk.mbsignalcommon.base.BaseWebView;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.newout.IMBRRewardVideoHandler;
import com.mbridge.msdk.newout.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.IDownloadListener;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.LoadingActivity;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBConfiguration;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;
import com.mbridge.msdk.video.module.MBridgeBaseView;
import com.mbridge.msdk.video.module.MBridgeClickCTAView;
import com.mbridge.msdk.video.module.MBridgeClickMiniCardView;
import com.mbridge.msdk.video.module.MBridgeContainerView;
import com.mbridge.msdk.video.module.MBridgeH5EndCardView;
import com.mbridge.msdk.video.module.MBridgeLandingPageView;
import com.mbridge.msdk.video.module.MBridgeNativeEndCardView;
import com.mbridge.msdk.video.module.MBridgePlayableView;
import com.mbridge.msdk.video.module.MBridgeVastEndCardView;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.signal.activity.AbstractJSActivity;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;
import com.mbridge.msdk.widget.MBImageView;

public abstract class ActivityClassResolver extends BridgeBase {
    private static int stateCounter = 1;
    private static char seedChar = '\u0001';
    private static char[] seedChars = {'_'};

    public static final class CampaignFieldReader extends ActivityClassResolver {
        private static int counterC = 1;
        private static int counterA;

        // Returns the Mintegral SDK class whose name matches the given key, or null when none does.
        @Override
        final Class resolveClass(String name) {
            int hashCode = name.hashCode();
            int secondaryIndex = 0;
            int index;
            l1: {
                switch (hashCode) {
                    case -2107186802:
                        {
                            char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            int offset = 452 - ImageFormat.getBitsPerPixel(0);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            if (name.equals(decryptString(key, offset,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 16).intern())) {
                                index = 22;
                                break l1;
                            }
                            break;
                        }
                    case -1980005015:
                        {
                            char key = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            if (name.equals(decryptString(key, 548 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14).intern())) {
                                index = 27;
                                break l1;
                            }
                            break;
                        }
                    case -1945308362:
                        if (name.equals(decryptString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 993, Color.red(0) + 54).intern())) {
                            index = 45;
                            break l1;
                        }
                        break;
                    case -1940754118:
                        if (name.equals(decryptString((char) ExpandableListView.getPackedPositionGroup(0L), 73 - Color.green(0),
                                18 - KeyEvent.keyCodeFromString("")).intern())) {
                            index = 3;
                            break l1;
                        }
                        break;
                    case -1874906197:
                        if (name.equals(decryptString((char) ((android.os.Process.myPid() >> 22) + 60496),
                                MotionEvent.axisFromString("") + 892, 24 - KeyEvent.normalizeMetaState(0)).intern())) {
                            index = 42;
                            break l1;
                        }
                        break;
                    case -1850171958:
                        if (name.equals(decryptString((char) (ExpandableListView.getPackedPositionType(0L) + 62341),
                                287 - View.combineMeasuredStates(0, 0), TextUtils.indexOf("", '0', 0) + 17).intern())) {
                            index = 15;
                            break l1;
                        }
                        break;
                    case -1766796574:
                        {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char key = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                            int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 431;
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            if (name.equals(decryptString(key, offset,
                                    22 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .intern())) {
                                index = 21;
                                break l1;
                            }
                            break;
                        }
                    case -1728440643:
                        {
                            char key = (char) (64079 - TextUtils.indexOf("", "", 0, 0));
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            if (name.equals(decryptString(key, 846 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                    TextUtils.indexOf("", '0', 0) + 47).intern())) {
                                index = 41;
                                break l1;
                            }
                            break;
                        }
                    case -1702626105:
                        {
                            char key = (char) View.MeasureSpec.getMode(0);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            if (name.equals(decryptString(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 826,
                                    18 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                                int step = counterC + 15;
                                counterA = step % 128;
                                index = step % 2 != 0 ? 125 : 40;
                                break l1;
                            }
                            break;
                        }
                    case -1679044855:
                        {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char key = (char) (1
                                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                            int offset = Color.green(0) + 1549;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            if (name.equals(decryptString(key, offset,
                                    (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 21).intern())) {
                                index = 60;
                                break l1;
                            }
                            break;
                        }
                    case -1656370481:
                        if (name.equals(decryptString((char) TextUtils.indexOf("", "", 0, 0), 756 - (KeyEvent.getMaxKeyCode() >> 16),
                                15 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                            index = 38;
                            break l1;
                        }
                        break;
                    case -1358506046:
                        if (name.equals(decryptString((char) (48427 - (ViewConfiguration.getTapTimeout() >> 16)),
                                (KeyEvent.getMaxKeyCode() >> 16) + 254,
                                33 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                            index = 14;
                            break l1;
                        }
                        break;
                    case -1355055839:
                        if (name.equals(decryptString((char) (7009 - View.getDefaultSize(0, 0)),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 915,
                                52 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                            index = 43;
                            break l1;
                        }
                        break;
                    case -1346045035:
                        if (name.equals(decryptString((char) ((android.os.Process.myTid() >> 22) + 10147),
                                android.os.Process.getGidForName("") + 709,
                                48 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                            index = 37;
                            break l1;
                        }
                        break;
                    case -1119480813:
                        {
                            char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            if (name.equals(decryptString(key,
                                    1610 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    22 - View.resolveSizeAndState(0, 0, 0)).intern())) {
                                index = 63;
                                break l1;
                            }
                            break;
                        }
                    case -1091491584:
                        {
                            char key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            if (!name.equals(decryptString(key,
                                    303 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    46 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                                break;
                            }
                            counterC = (counterA + 79) % 128;
                            index = 16;
                            break l1;
                        }
                    case -1058625022:
                        {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            if (name.equals(decryptString((char) (39156
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                    1586 - View.MeasureSpec.getMode(0), 24 - KeyEvent.normalizeMetaState(0)).intern())) {
                                index = 62;
                                break l1;
                            }
                            break;
                        }
                    case -920590771:
                        {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            char key = (char) (62347
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                            int offset = TextUtils.indexOf("", '0') + 1261;
                            float maxVolume = AudioTrack.getMaxVolume();
                            if (name.equals(decryptString(key, offset, 23 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                                index = 52;
                                break l1;
                            }
                            break;
                        }
                    case -894298414:
                        if (name.equals(decryptString((char) (52030 - TextUtils.indexOf("", "", 0)),
                                1404 - (ViewConfiguration.getTapTimeout() >> 16),
                                24 - (android.os.Process.myPid() >> 22)).intern())) {
                            index = 56;
                            break l1;
                        }
                        break;
                    case -667901878:
                        if (name.equals(decryptString((char) Color.argb(0, 0, 0, 0), 1332 - View.resolveSizeAndState(0, 0, 0),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 22).intern())) {
                            index = 54;
                            break l1;
                        }
                        break;
                    case -610610019:
                        if (name.equals(decryptString((char) View.resolveSizeAndState(0, 0, 0),
                                1690 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                Drawable.resolveOpacity(0, 0) + 10).intern())) {
                            index = 66;
                            break l1;
                        }
                        break;
                    case -495785498:
                        if (name.equals(decryptString((char) (8935 - TextUtils.getCapsMode("", 0, 0)), Color.blue(0) + 52,
                                21 - View.resolveSize(0, 0)).intern())) {
                            counterC = (counterA + 113) % 128;
                            index = 2;
                            break l1;
                        }
                        break;
                    case -453012127:
                        {
                            char key = (char) (8317 - TextUtils.getOffsetBefore("", 0));
                            long uptimeMillis = SystemClock.uptimeMillis();
                            if (name.equals(decryptString(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17,
                                    63 - AndroidCharacter.getMirror('0')).intern())) {
                                index = 0;
                                break l1;
                            }
                            break;
                        }
                    case -374448056:
                        {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            if (name.equals(decryptString((char) (5464
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1428,
                                    52 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                                index = 57;
                                break l1;
                            }
                            break;
                        }
                    case -323393690:
                        if (name.equals(decryptString((char) (TextUtils.getOffsetAfter("", 0) + 15173),
                                242 - (android.os.Process.myTid() >> 22),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 12).intern())) {
                            index = 13;
                            break l1;
                        }
                        break;
                    case -239039370:
                        if (name.equals(decryptString((char) View.combineMeasuredStates(0, 0),
                                TextUtils.indexOf("", '0', 0, 0) + 1633, 48 - TextUtils.getOffsetBefore("", 0)).intern())) {
                            index = 64;
                            break l1;
                        }
                        break;
                    case -156796625:
                        if (name.equals(decryptString((char) (43501 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                1118 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                17 - TextUtils.getOffsetBefore("", 0)).intern())) {
                            index = 48;
                            break l1;
                        }
                        break;
                    case -126256187:
                        {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char key = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
                            int offset = TextUtils.getCapsMode("", 0, 0) + 668;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            if (name.equals(decryptString(key, offset,
                                    17 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern())) {
                                index = 34;
                                break l1;
                            }
                            break;
                        }
                    case -121577375:
                        if (name.equals(decryptString((char) ((android.os.Process.myTid() >> 22) + 64546),
                                624 - View.getDefaultSize(0, 0), ExpandableListView.getPackedPositionType(0L) + 12)
                                .intern())) {
                            index = 31;
                            break l1;
                        }
                        break;
                    case -75274960:
                        {
                            char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                            int offset = Color.alpha(0) + 117;
                            float maxVolume = AudioTrack.getMaxVolume();
                            if (name.equals(decryptString(key, offset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7).intern())) {
                                index = 6;
                                break l1;
                            }
                            break;
                        }
                    case -33766813:
                        {
                            char key = (char) Gravity.getAbsoluteGravity(0, 0);
                            float length = PointF.length(0.0F, 0.0F);
                            if (name.equals(decryptString(key, 156 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 25).intern())) {
                                index = 9;
                                break l1;
                            }
                            break;
                        }
                    case 114573451:
                        if (name.equals(decryptString((char) (48 - AndroidCharacter.getMirror('0')),
                                (ViewConfiguration.getScrollBarSize() >> 8) + 578, 11 - KeyEvent.keyCodeFromString(""))
                                .intern())) {
                            index = 29;
                            break l1;
                        }
                        break;
                    case 154057692:
                        {
                            float minVolume = AudioTrack.getMinVolume();
                            if (name.equals(decryptString((char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 56698),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 636,
                                    (KeyEvent.getMaxKeyCode() >> 16) + 17).intern())) {
                                index = 32;
                                break l1;
                            }
                            break;
                        }
                    case 174921027:
                        {
                            char key = (char) (28088 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            if (name.equals(decryptString(key,
                                    1283 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    50 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                                index = 53;
                                break l1;
                            }
                            break;
                        }
                    case 329817920:
                        {
                            float length = PointF.length(0.0F, 0.0F);
                            if (name.equals(decryptString((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    TextUtils.lastIndexOf("", '0') + 182, 19 - (android.os.Process.myTid() >> 22))
                                    .intern())) {
                                index = 10;
                                break l1;
                            }
                            break;
                        }
                    case 336960212:
                        if (name.equals(decryptString((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                View.MeasureSpec.getSize(0) + 469, TextUtils.lastIndexOf("", '0') + 13).intern())) {
                            counterC = (counterA + 85) % 128;
                            index = 23;
                            break l1;
                        }
                        break;
                    case 373899945:
                        if (name.equals(decryptString((char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                                349 - View.getDefaultSize(0, 0), (KeyEvent.getMaxKeyCode() >> 16) + 21).intern())) {
                            index = 17;
                            break l1;
                        }
                        break;
                    case 427609920:
                        {
                            char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            int offset = 1354 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            if (name.equals(decryptString(key, offset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 50)
                                    .intern())) {
                                int step = counterA + 1;
                                counterC = step % 128;
                                index = step % 2 == 0 ? 99 : 55;
                                break l1;
                            }
                            break;
                        }
                    case 604727084:
                        if (name.equals(decryptString((char) (63705 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                684 - android.os.Process.getGidForName(""), 12 - TextUtils.getCapsMode("", 0, 0))
                                .intern())) {
                            index = 35;
                            break l1;
                        }
                        break;
                    case 675209731:
                        {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            if (name.equals(decryptString((char) (6257
                                    - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                    KeyEvent.normalizeMetaState(0) + 125, MotionEvent.axisFromString("") + 11).intern())) {
                                index = 7;
                                break l1;
                            }
                            break;
                        }
                    case 713779451:
                        if (name.equals(decryptString((char) (62761 - TextUtils.lastIndexOf("", '0')),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 1180,
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 26).intern())) {
                            int step = counterA + 123;
                            counterC = step % 128;
                            index = step % 2 == 0 ? 88 : 50;
                            break l1;
                        }
                        break;
                    case 745946635:
                        if (name.equals(decryptString((char) (56993 - (ViewConfiguration.getTouchSlop() >> 8)),
                                417 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 14).intern())) {
                            index = 20;
                            break l1;
                        }
                        break;
                    case 824636291:
                        {
                            char key = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 21991);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            if (name.equals(decryptString(key,
                                    136 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    ImageFormat.getBitsPerPixel(0) + 22).intern())) {
                                index = 8;
                                break l1;
                            }
                            break;
                        }
                    case 858158177:
                        {
                            float maxVolume = AudioTrack.getMaxVolume();
                            if (name.equals(decryptString((char) (42748 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    1500 - android.os.Process.getGidForName(""),
                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 48).intern())) {
                                index = 59;
                                break l1;
                            }
                            break;
                        }
                    case 888727913:
                        {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            if (name.equals(decryptString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                    KeyEvent.keyCodeFromString("") + 33,
                                    19 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                                index = 1;
                                break l1;
                            }
                            break;
                        }
                    case 892841421:
                        if (name.equals(decryptString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 20859),
                                493 - (android.os.Process.myTid() >> 22), 11 - TextUtils.indexOf("", "")).intern())) {
                            counterC = (counterA + 99) % 128;
                            index = 25;
                            break l1;
                        }
                        break;
                    case 897829864:
                        {
                            char key = (char) View.MeasureSpec.getSize(0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            if (name.equals(decryptString(key, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 697,
                                    TextUtils.getCapsMode("", 0, 0) + 11).intern())) {
                                counterC = (counterA + 3) % 128;
                                index = 36;
                                break l1;
                            }
                            break;
                        }
                    case 950749305:
                        {
                            char key = (char) Color.alpha(0);
                            int offset = 1135 - Gravity.getAbsoluteGravity(0, 0);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            if (name.equals(decryptString(key, offset, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 45)
                                    .intern())) {
                                int step = counterA + 37;
                                counterC = step % 128;
                                if (step % 2 == 0) {
                                    index = 56;
                                    break l1;
                                }
                                index = 49;
                                break l1;
                            }
                            break;
                        }
                    case 989671232:
                        if (name.equals(decryptString((char) (14119 - View.MeasureSpec.getMode(0)),
                                967 - ExpandableListView.getPackedPositionGroup(0L),
                                (KeyEvent.getMaxKeyCode() >> 16) + 26).intern())) {
                            index = 44;
                            break l1;
                        }
                        break;
                    case 1014009286:
                        if (name.equals(decryptString((char) TextUtils.getOffsetAfter("", 0),
                                1047 - TextUtils.getOffsetBefore("", 0), View.MeasureSpec.makeMeasureSpec(0, 0) + 21)
                                .intern())) {
                            index = 46;
                            break l1;
                        }
                        break;
                    case 1050400725:
                        {
                            float length = PointF.length(0.0F, 0.0F);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            if (name.equals(decryptString((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 40573),
                                    772 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    55 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                                index = 39;
                                break l1;
                            }
                            break;
                        }
                    case 1074855404:
                        {
                            char key = (char) KeyEvent.normalizeMetaState(0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            if (name.equals(decryptString(key, 1481 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    MotionEvent.axisFromString("") + 22).intern())) {
                                index = 58;
                                break l1;
                            }
                            break;
                        }
                    case 1118286493:
                        if (!!name.equals(decryptString((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 63747),
                                589 - View.combineMeasuredStates(0, 0), View.getDefaultSize(0, 0) + 35).intern())) {
                            index = 30;
                            break l1;
                        }
                        break;
                    case 1139753057:
                        {
                            char key = (char) (TextUtils.lastIndexOf("", '0') + 1);
                            float maxVolume = AudioTrack.getMaxVolume();
                            if (name.equals(decryptString(key, 482 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    TextUtils.lastIndexOf("", '0') + 13).intern())) {
                                index = 24;
                                break l1;
                            }
                            break;
                        }
                    case 1297340448:
                        {
                            float length = PointF.length(0.0F, 0.0F);
                            if (!!name.equals(decryptString((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 63449),
                                    222 - Color.red(0), Drawable.resolveOpacity(0, 0) + 20).intern())) {
                                index = 12;
                                break l1;
                            }
                            break;
                        }
                    case 1331885131:
                        {
                            char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float minVolume = AudioTrack.getMinVolume();
                            if (name.equals(decryptString(key,
                                    654 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                                index = 33;
                                break l1;
                            }
                            break;
                        }
                    case 1342927760:
                        {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            if (name.equals(decryptString((char) (35861
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                    TextUtils.getOffsetBefore("", 0) + 200, View.MeasureSpec.getMode(0) + 22).intern())) {
                                index = 11;
                                break l1;
                            }
                            break;
                        }
                    case 1357502028:
                        if (name.equals(decryptString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 64917),
                                Color.argb(0, 0, 0, 0) + 562, ExpandableListView.getPackedPositionType(0L) + 16)
                                .intern())) {
                            index = 28;
                            break l1;
                        }
                        break;
                    case 1424096196:
                        if (name.equals(decryptString((char) (android.os.Process.myTid() >> 22),
                                90 - (byte) KeyEvent.getModifierMetaStateMask(), 10 - TextUtils.getCapsMode("", 0, 0))
                                .intern())) {
                            index = 4;
                            break l1;
                        }
                        break;
                    case 1492060322:
                        if (name.equals(decryptString((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                1680 - View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.indexOf("", '0', 0, 0) + 11)
                                .intern())) {
                            index = 65;
                            break l1;
                        }
                        break;
                    case 1505622627:
                        {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            if (name.equals(decryptString((char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)
                                    + 51950), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1570,
                                    KeyEvent.getDeadChar(0, 0) + 16).intern())) {
                                index = 61;
                                break l1;
                            }
                            break;
                        }
                    case 1664904176:
                        if (name.equals(decryptString((char) (TextUtils.indexOf("", '0', 0) + 56025), 1068 - Color.red(0),
                                TextUtils.getOffsetAfter("", 0) + 50).intern())) {
                            index = 47;
                            break l1;
                        }
                        break;
                    case 1855930960:
                        {
                            char key = (char) TextUtils.getCapsMode("", 0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            if (name.equals(decryptString(key, 370 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    26 - Drawable.resolveOpacity(0, 0)).intern())) {
                                index = 18;
                                break l1;
                            }
                            break;
                        }
                    case 1884374718:
                        {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            if (name.equals(decryptString((char) ((currentThreadTimeMillis < -1L ? -1
                                    : currentThreadTimeMillis == -1L ? 0 : 1) + 19677), 396 - Color.argb(0, 0, 0, 0),
                                    21 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                                index = 19;
                                break l1;
                            }
                            break;
                        }
                    case 2041991951:
                        {
                            char key = (char) KeyEvent.getDeadChar(0, 0);
                            int offset = 101 - KeyEvent.normalizeMetaState(0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            if (name.equals(decryptString(key, offset,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 16)
                                    .intern())) {
                                int step = counterA + 57;
                                counterC = step % 128;
                                if (step % 2 == 0) {
                                    index = 4;
                                    break l1;
                                }
                                index = 5;
                                break l1;
                            }
                            break;
                        }
                    case 2073767153:
                        {
                            char key = (char) (View.MeasureSpec.getSize(0) + 57102);
                            int offset = 1206 - Color.alpha(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            if (name.equals(decryptString(key, offset,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 53)
                                    .intern())) {
                                index = 51;
                                break l1;
                            }
                            break;
                        }
                    case 2118015322:
                        if (name.equals(decryptString((char) (TextUtils.indexOf("", '0') + 1), 504 - Color.green(0),
                                (KeyEvent.getMaxKeyCode() >> 16) + 43).intern())) {
                            index = 26;
                            break l1;
                        }
                        break;
                    default:
                        break;
                }
                index = -1;
            }
            switch (index) {
                case 0:
                    return MBConfiguration.class;
                case 1:
                    return MBridgeSDKFactory.class;
                case 2:
                    return MBRewardVideoActivity.class;
                case 3:
                    return AbstractJSActivity.class;
                case 4:
                    return MBBaseActivity.class;
                case 5:
                    return MBCommonActivity.class;
                case 6:
                    return Campaign.class;
                case 7:
                    return CampaignEx.class;
                case 8:
                    return InterVideoOutListener.class;
                case 9:
                    return InterstitialVideoListener.class;
                case 10:
                    return RewardVideoListener.class;
                case 11:
                    return MBInterstitialActivity.class;
                case 12:
                    return InterstitialListener.class;
                case 13:
                case 14:
                    return MBBannerView.class;
                case 15:
                case 16:
                    return MBBannerWebView.class;
                case 17:
                    return MBInterstitialHandler.class;
                case 18:
                    return MBInterstitialVideoHandler.class;
                case 19:
                    return MBRewardVideoHandler.class;
                case 20:
                    return NativeListener.class;
                case 21:
                    return NativeListener.NativeTrackingListener.class;
                case 22:
                    return NativeListener.NativeAdListener.class;
                case 23:
                    return CampaignUnit.class;
                case 24:
                    return BaseFragment.class;
                case 25:
                case 26:
                    return BrowserView.class;
                case 27:
                    return WebViewFragment.class;
                case 28:
                    return CommonJumpLoader.class;
                case 29:
                case 30:
                    return MBImageView.class;
                case 31:
                    return MBridgeSDK.class;
                case 32:
                    return MBridgeConstans.class;
                case 33:
                    return LoadingActivity.class;
                case 34:
                    return IDownloadListener.class;
                case 35:
                    return interstitial.class;
                case 36:
                case 37:
                    return BaseWebView.class;
                case 38:
                case 39:
                    return WindVaneWebView.class;
                case 40:
                case 41:
                    return MBridgeVideoView.class;
                case 42:
                case 43:
                    return MBridgeVastEndCardView.class;
                case 44:
                case 45:
                    return MBridgeNativeEndCardView.class;
                case 46:
                case 47:
                    return MBridgeClickCTAView.class;
                case 48:
                case 49:
                    return MBridgeBaseView.class;
                case 50:
                case 51:
                    return MBridgeClickMiniCardView.class;
                case 52:
                case 53:
                    return MBridgeContainerView.class;
                case 54:
                case 55:
                    return MBridgeH5EndCardView.class;
                case 56:
                case 57:
                    return MBridgeLandingPageView.class;
                case 58:
                case 59:
                    return MBridgePlayableView.class;
                case 60:
                    return OnMBMediaViewListener.class;
                case 61:
                    return BannerAdListener.class;
                case 62:
                    return AbstractJSActivity.class;
                case 63:
                case 64:
                    return DomainMBCommonActivity.class;
                case 65:
                    return MBridgeIds.class;
                case 66:
                    return RewardInfo.class;
                default:
                    switch (name.hashCode()) {
                        case -1789471684:
                            {
                                float minVolume = AudioTrack.getMinVolume();
                                char key = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                int offset = View.getDefaultSize(0, 0) + 1911;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                if (name.equals(decryptString(key, offset,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 10)
                                        .intern())) {
                                    secondaryIndex = 8;
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case -1613020512:
                            {
                                char key = (char) (android.os.Process.myTid() >> 22);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                if (name.equals(decryptString(key,
                                        1849 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        Color.blue(0) + 15).intern())) {
                                    secondaryIndex = 6;
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case -1258619456:
                            if (name.equals(decryptString((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                    1745 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    22 - (android.os.Process.myPid() >> 22)).intern())) {
                                secondaryIndex = 3;
                                break;
                            }
                            secondaryIndex = -1;
                            break;
                        case -828904331:
                            {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char key = (char) ((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                                int offset = 1790 - ImageFormat.getBitsPerPixel(0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                if (name.equals(decryptString(key, offset,
                                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 56).intern())) {
                                    secondaryIndex = 5;
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case -765829320:
                            if (name.equals(decryptString((char) (30610 - (ViewConfiguration.getEdgeSlop() >> 16)),
                                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1927,
                                    7 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                                secondaryIndex = 10;
                                break;
                            }
                            secondaryIndex = -1;
                            break;
                        case 450781617:
                            if (!!name.equals(decryptString((char) Color.alpha(0),
                                    1863 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    47 - ImageFormat.getBitsPerPixel(0)).intern())) {
                                secondaryIndex = 7;
                                break;
                            }
                            secondaryIndex = -1;
                            break;
                        case 834115686:
                            {
                                char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 11918);
                                int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1700;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                if (name.equals(decryptString(key, offset,
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 23)
                                        .intern())) {
                                    secondaryIndex = 1;
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case 1499766450:
                            {
                                char key = (char) (51405 - ExpandableListView.getPackedPositionType(0L));
                                int offset = 1722 - ExpandableListView.getPackedPositionChild(0L);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                if (name.equals(decryptString(key, offset,
                                        22 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                        .intern())) {
                                    secondaryIndex = 2;
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case 1884374718:
                            {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                if (name.equals(decryptString((char) (19678
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                        444 - AndroidCharacter.getMirror('0'),
                                        21 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                                    break;
                                }
                                secondaryIndex = -1;
                                break;
                            }
                        case 2024253542:
                            if (name.equals(decryptString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                                    1767 - TextUtils.getTrimmedLength(""), 24 - TextUtils.indexOf("", "", 0)).intern())) {
                                secondaryIndex = 4;
                                break;
                            }
                            secondaryIndex = -1;
                            break;
                        case 2097161959:
                            if (name.equals(decryptString((char) Color.blue(0), Gravity.getAbsoluteGravity(0, 0) + 1921,
                                    5 - TextUtils.lastIndexOf("", '0')).intern())) {
                                secondaryIndex = 9;
                                break;
                            }
                            secondaryIndex = -1;
                            break;
                        default:
                            secondaryIndex = -1;
                            break;
                    }
                    switch (secondaryIndex) {
                        case 0:
                            return com.mbridge.msdk.newout.MBRewardVideoHandler.class;
                        case 1:
                            return MBBidRewardVideoHandler.class;
                        case 2:
                            return IMBRRewardVideoHandler.class;
                        case 3:
                            return com.mbridge.msdk.newout.RewardVideoListener.class;
                        case 4:
                        case 5:
                            return com.mbridge.msdk.config.activity.MBRewardVideoActivity.class;
                        case 6:
                        case 7:
                            return BaseActivity.class;
                        case 8:
                            return MIMManager.class;
                        case 9:
                            return FastKV.class;
                        case 10:
                            return SameMD5.class;
                        default:
                            return null;
                    }
            }
        }
    }
}
