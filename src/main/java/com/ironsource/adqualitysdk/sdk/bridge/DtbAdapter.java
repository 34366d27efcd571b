/*
 * Connects the DTB and APS ad SDK to the BridgeBase bridge. findClass turns a name string into one
 * of the SDK's classes or one of this file's two wrapper types. getHandlers returns a table from
 * names to handlers, and most handlers forward to a static reader that takes one property off an
 * SDK object. parseVersion matches the SDK version string against a pattern. Class and handler
 * names are built at run time by decodeString from a character table that the static initializer
 * fills, so that table must be loaded before any lookup. TrackingMap and TrackingExecutor copy an
 * SDK fetch-manager map or thread pool and report each put or execute to the owning adapter before
 * passing it on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class DtbAdapter extends BridgeBase {
    /**
     * Two counters shared by every static method in this class. Each update has the form (other +
     * constant) % 128, and both start at 0 or 1, so both stay within 0..127. Several methods use
     * the parity of the unreduced sum to choose between two branches. Example: lastState 100 plus
     * 123 gives 223, stored as 95.
     */
    private static int lastState = 0;
    private static int currentState = 1;
    /**
     * Multiplier mixed into each output character by decodeString. It is set once in the static
     * block, right after decodeTable, and never reassigned.
     */
    private static long decodeKey;
    /**
     * Packed source characters for decodeString. Each call reads one contiguous run, starting at
     * the offset it is given and as long as the length it is given.
     */
    private static char[] decodeTable;

    static {
        // Fills the 1191-character table by viewing a byte string as UTF-16 characters through
        // ByteBuffer.asCharBuffer, which reads big-endian by default, and then sets the key. Any
        // failure, including a checked encoding exception, is rethrown unchecked, so class
        // initialization fails instead of leaving the table unset.
        try {
            char[] table = new char[1191];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(table, 0, 1191);
            decodeTable = table;
            decodeKey = 5614585635728480474L;
        } catch (Throwable e) {
            // The throw keyword satisfies the compiler's flow analysis; rethrow itself never
            // returns normally.
            throw rethrow(e);
        }
    }

    /**
     * Passes the name straight to BridgeBase. Every field in this class is static, so the adapter
     * instance carries no state of its own.
     */
    public DtbAdapter(String str) {
        super(str);
    }

    /**
     * Lookup runs in two stages. The first switch routes on String.hashCode and then confirms with
     * equals against a decoded constant, so a different string that shares the hash falls through
     * with c still at -1. The second switch turns the chosen index into a class literal. Unmatched
     * names return null. A few cases choose between two indices by counter parity, and some index
     * pairs lead to the same class.
     */
    @Override
    final Class findClass(String str) {
        // c stays at -1 unless some case's equals check succeeds, and -1 reaches the default
        // branch, which returns null.
        int c = -1;
        switch (str.hashCode()) {
            case -2137858584: {
                float minVolume = AudioTrack.getMinVolume();
                // equals compares contents, so the match does not depend on whether str is
                // interned. intern only makes the decoded constant the pooled instance.
                if (str.equals(decodeString((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 2741), (KeyEvent.getMaxKeyCode() >> 16) + 204, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11).intern())) {
                    c = 8;
                    break;
                }
                break;
            }
            case -2133119933:
                if (str.equals(decodeString((char) (TextUtils.indexOf("", '0', 0) + 1), Drawable.resolveOpacity(0, 0) + 673, TextUtils.getCapsMode("", 0, 0) + 15).intern())) {
                    c = 34;
                    break;
                }
                break;
            case -1987686071:
                if (str.equals(decodeString((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 39969), 482 - TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "", 0, 0) + 13).intern())) {
                    c = 24;
                    break;
                }
                break;
            case -1885106463: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), 27 - KeyEvent.getDeadChar(0, 0), (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11).intern())) {
                    c = 1;
                    break;
                }
                break;
            }
            case -1879113962:
                if (str.equals(decodeString((char) (Color.rgb(0, 0, 0) + 16786084), -16776936 - Color.rgb(0, 0, 0), 9 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))).intern())) {
                    c = 13;
                    break;
                }
                break;
            case -1879025222:
                if (str.equals(decodeString((char) (ViewConfiguration.getFadingEdgeLength() >> 16), 240 - Color.argb(0, 0, 0, 0), Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 9).intern())) {
                    // This counter update does not affect c. With lastState 10, currentState
                    // becomes (10 + 123) % 128 = 5.
                    currentState = (lastState + 123) % 128;
                    c = 11;
                    break;
                }
                break;
            case -1554728876:
                if (str.equals(decodeString((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (Process.getThreadPriority(0) + 20 >> 6) + 94, 45 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    c = 4;
                    break;
                }
                break;
            case -1464660218:
                if (str.equals(decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')), 394 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), 29 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    c = 20;
                    break;
                }
                break;
            case -1358954558:
                if (str.equals(decodeString((char) ExpandableListView.getPackedPositionType(0L), 312 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (ViewConfiguration.getWindowTouchSlop() >> 8) + 15).intern())) {
                    // This is a counter step only, and the chosen index is fixed at 15. With
                    // lastState 120, the sum 143 leaves currentState at 15.
                    currentState = (lastState + 23) % 128;
                    c = 15;
                    break;
                }
                break;
            case -1293925587: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 8432), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 71, 23 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    c = 3;
                    break;
                }
                break;
            }
            case -1291566264:
                if (str.equals(decodeString((char) (1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), 741 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 12 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    c = 39;
                    break;
                }
                break;
            case -1092884085:
                if (str.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8), 152 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), (ViewConfiguration.getPressedStateDuration() >> 16) + 35).intern())) {
                    // The parity of the sum picks the index. With currentState 3, i is 88 and
                    // lastState becomes 88. Since 88 is even, c becomes 6, which the second switch
                    // maps to DTBAdActivity.
                    int i = currentState + 85;
                    lastState = i % 128;
                    c = i % 2 != 0 ? 82 : 6;
                    break;
                }
                break;
            case -1090060454:
                if (str.equals(decodeString((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 59366), 215 - (ViewConfiguration.getTouchSlop() >> 8), -16777204 - Color.rgb(0, 0, 0)).intern())) {
                    c = 9;
                    break;
                }
                break;
            case -832298225:
                if (str.equals(decodeString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 59115), View.resolveSize(0, 0) + 495, 16 - TextUtils.indexOf("", "", 0)).intern())) {
                    currentState = (lastState + 31) % 128;
                    c = 25;
                    break;
                }
                break;
            case -791598050:
                if (str.equals(decodeString((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 721 - View.combineMeasuredStates(0, 0), KeyEvent.getDeadChar(0, 0) + 11).intern())) {
                    c = 37;
                    break;
                }
                break;
            case -723985259:
                if (str.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8), 341 - View.combineMeasuredStates(0, 0), View.resolveSize(0, 0) + 11).intern())) {
                    currentState = (lastState + 83) % 128;
                    c = 17;
                    break;
                }
                break;
            case -696695160: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getWindowTouchSlop() >> 8) + 38, 34 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                    // With currentState 0, i is 47, which is odd, so c becomes 3
                    // (DTBInterstitialActivity). With currentState 1, i is 48, which is even, so c
                    // becomes 2 (DTBActivity).
                    int i = currentState + 47;
                    lastState = i % 128;
                    c = i % 2 != 0 ? 3 : 2;
                    break;
                }
                break;
            }
            case -694845532:
                if (str.equals(decodeString((char) ExpandableListView.getPackedPositionGroup(0L), TextUtils.indexOf("", "") + 139, 13 - KeyEvent.normalizeMetaState(0)).intern())) {
                    // This case writes lastState rather than currentState, and it leaves the index
                    // fixed at 5.
                    lastState = (currentState + 53) % 128;
                    c = 5;
                    break;
                }
                break;
            case -466918522:
                if (str.equals(decodeString((char) (-1 - TextUtils.indexOf("", '0')), 371 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 23 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    c = 19;
                    break;
                }
                break;
            case -341719851:
                if (str.equals(decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), TextUtils.indexOf("", '0', 0) + 353, 19 - View.getDefaultSize(0, 0)).intern())) {
                    // With currentState 1, i2 is 18, which is even, so c is 18
                    // (DTBAdBannerListener). An odd sum gives 38, the index of ApsAdType.
                    int i2 = currentState + 17;
                    lastState = i2 % 128;
                    c = i2 % 2 != 0 ? 38 : 18;
                    break;
                }
                break;
            case -300800492:
                if (str.equals(decodeString((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), (byte) KeyEvent.getModifierMetaStateMask() + 512, Color.alpha(0) + 17).intern())) {
                    c = 26;
                    break;
                }
                break;
            case -197992833:
                if (str.equals(decodeString((char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 27589), Long.signum(Process.getElapsedCpuTime()) + 527, 22 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    c = 27;
                    break;
                }
                break;
            case -27446238:
                if (str.equals(decodeString((char) (-1 - Process.getGidForName("")), KeyEvent.normalizeMetaState(0) + 436, (ViewConfiguration.getTapTimeout() >> 16) + 21).intern())) {
                    c = 22;
                    break;
                }
                break;
            case 66052: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (str.equals(decodeString((char) (20362 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)), (ViewConfiguration.getScrollBarSize() >> 8) + 665, (ViewConfiguration.getLongPressTimeout() >> 16) + 3).intern())) {
                    c = 32;
                    break;
                }
                break;
            }
            case 63478087: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString((char) ExpandableListView.getPackedPositionType(0L), View.getDefaultSize(0, 0) + 668, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4).intern())) {
                    c = 33;
                    break;
                }
                break;
            }
            case 355568411:
                if (str.equals(decodeString((char) (KeyEvent.getMaxKeyCode() >> 16), 688 - (ViewConfiguration.getWindowTouchSlop() >> 8), 13 - View.MeasureSpec.getMode(0)).intern())) {
                    c = 35;
                    break;
                }
                break;
            case 568188517:
                if (str.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), 326 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 15 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    c = 16;
                    break;
                }
                break;
            case 620798166:
                if (str.equals(decodeString((char) (49360 - ExpandableListView.getPackedPositionType(0L)), 227 - (ViewConfiguration.getKeyRepeatDelay() >> 16), ExpandableListView.getPackedPositionType(0L) + 13).intern())) {
                    c = 10;
                    break;
                }
                break;
            case 788901082:
                if (str.equals(decodeString((char) (Long.signum(SystemClock.uptimeMillis()) + 50332), 422 - ExpandableListView.getPackedPositionChild(0L), (ViewConfiguration.getScrollBarSize() >> 8) + 13).intern())) {
                    c = 21;
                    break;
                }
                break;
            case 1036908700: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 47090), 14 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 13 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    c = 0;
                    break;
                }
                break;
            }
            case 1251356764:
                if (str.equals(decodeString((char) (27951 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), Color.argb(0, 0, 0, 0) + 615, (KeyEvent.getMaxKeyCode() >> 16) + 41).intern())) {
                    c = 30;
                    break;
                }
                break;
            case 1306698049:
                if (str.equals(decodeString((char) (43184 - (Process.myTid() >> 22)), 187 - ExpandableListView.getPackedPositionGroup(0L), KeyEvent.normalizeMetaState(0) + 17).intern())) {
                    c = 7;
                    break;
                }
                break;
            case 1328085269: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeString((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), TextUtils.getOffsetAfter("", 0) + 457, 24 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    c = 23;
                    break;
                }
                break;
            }
            case 1340383521:
                if (str.equals(decodeString((char) TextUtils.getOffsetAfter("", 0), 733 - Long.signum(Process.getElapsedCpuTime()), TextUtils.lastIndexOf("", '0') + 10).intern())) {
                    c = 38;
                    break;
                }
                break;
            case 1340427404:
                if (str.equals(decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), Process.getGidForName("") + 657, 10 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern())) {
                    c = 31;
                    break;
                }
                break;
            case 1600627740:
                if (str.equals(decodeString((char) Color.blue(0), KeyEvent.normalizeMetaState(0) + 701, (KeyEvent.getMaxKeyCode() >> 16) + 20).intern())) {
                    // With currentState 5, i3 is 96, which is even, so c is 36
                    // (ApsAdRequestListener).
                    int i3 = currentState + 91;
                    lastState = i3 % 128;
                    c = i3 % 2 != 0 ? 118 : 36;
                    break;
                }
                break;
            case 1648408950:
                if (str.equals(decodeString((char) (MotionEvent.axisFromString("") + 1), 602 - (Process.getThreadPriority(0) + 20 >> 6), 14 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())).intern())) {
                    c = 29;
                    break;
                }
                break;
            case 1713728997: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString((char) (View.getDefaultSize(0, 0) + 28388), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 550, 51 - KeyEvent.keyCodeFromString("")).intern())) {
                    c = 28;
                    break;
                }
                break;
            }
            case 2019413793:
                if (str.equals(decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 249, TextUtils.lastIndexOf("", '0', 0) + 32).intern())) {
                    c = 12;
                    break;
                }
                break;
            case 2144664800:
                if (str.equals(decodeString((char) (Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 40151), 289 - TextUtils.getTrimmedLength(""), 22 - (Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    lastState = (currentState + 71) % 128;
                    c = 14;
                    break;
                }
                break;
            default:
                break;
        }
        // Turns each index into a class literal, and indices outside 0..39 return null. The pairs
        // 1/2, 3/4, 5/6, 11/12, 27/28 and 29/30 each lead to one class, so two different names can
        // resolve to the same class.
        switch (c) {
            case 0:
                return AdRegistration.class;
            case 1:
                return DTBActivity.class;
            case 2:
                return DTBActivity.class;
            case 3:
                return DTBInterstitialActivity.class;
            case 4:
                return DTBInterstitialActivity.class;
            case 5:
                return DTBAdActivity.class;
            case 6:
                return DTBAdActivity.class;
            case 7:
                return DTBAdInterstitial.class;
            case 8:
                return DTBAdLoader.class;
            case 9:
                return DTBAdRequest.class;
            case 10:
                return DTBAdResponse.class;
            case 11:
                return DTBAdView.class;
            case 12:
                return DTBAdView.class;
            case 13:
                return DTBAdSize.class;
            case 14:
                return DTBAdViewSupportClient.class;
            case 15:
                return DTBFetchFactory.class;
            case 16:
                return DTBFetchManager.class;
            case 17:
                return DTBRenderer.class;
            case 18:
                return DTBAdBannerListener.class;
            case 19:
                return DTBAdBaseBannerListener.class;
            case 20:
                return DTBAdBaseInterstitialListener.class;
            case 21:
                return DTBAdCallback.class;
            case 22:
                return DTBAdExpandedListener.class;
            case 23:
                return DTBAdInterstitialListener.class;
            case 24:
                return DTBAdListener.class;
            // The file's own wrapper types can be resolved by name here, just like the SDK
            // classes.
            case 25:
                return TrackingMap.class;
            case 26:
                return TrackingExecutor.class;
            case 27:
                return ApsInterstitialActivity.class;
            case 28:
                return ApsInterstitialActivity.class;
            case 29:
                return ApsAdActivity.class;
            case 30:
                return ApsAdActivity.class;
            case 31:
                return ApsAdView.class;
            case 32:
                return Aps.class;
            case 33:
                return ApsAd.class;
            case 34:
                return ApsAdController.class;
            case 35:
                return ApsAdListener.class;
            case 36:
                return ApsAdRequestListener.class;
            case 37:
                return ApsAdFormat.class;
            case 38:
                return ApsAdType.class;
            case 39:
                return ApsAdRequest.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on every call, so a caller can change the result without affecting
     * later calls. Keys are decoded, interned names, and values are anonymous Handler2 objects.
     * Each handler reads its arguments from the list by position and casts them. A list that is
     * too short makes list.get throw IndexOutOfBoundsException, and an argument of the wrong type
     * throws ClassCastException. When two keys are equal, the later put replaces the earlier
     * handler.
     */
    @Override
    final Map<String, BridgeBase.Handler2> getHandlers() {
        Map<String, BridgeBase.Handler2> hashMap = new HashMap<>();
        // Captured by the two handlers that build TrackingMap and TrackingExecutor. Those inner
        // classes need an enclosing DtbAdapter instance, and the static factory methods receive it
        // as an argument.
        final DtbAdapter dtbAdapter = this;
        hashMap.put(decodeString((char) (Long.signum(SystemClock.elapsedRealtime()) - 1), Gravity.getAbsoluteGravity(0, 0) + 753, View.MeasureSpec.getSize(0) + 9).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String appKey;
                // This handler ignores both the argument list and the call context, and returns
                // the app key registered with the SDK through readAppKey.
                appKey = DtbAdapter.readAppKey();
                return appKey;
            }
        });
        hashMap.put(decodeString((char) TextUtils.getCapsMode("", 0, 0), Color.blue(0) + 762, 23 - KeyEvent.normalizeMetaState(0)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                DTBFetchFactory fetchFactoryDirect;
                // Also takes no arguments. It returns the SDK's shared fetch factory through
                // getFetchFactoryDirect.
                fetchFactoryDirect = DtbAdapter.getFetchFactoryDirect();
                return fetchFactoryDirect;
            }
        });
        hashMap.put(decodeString((char) (13850 - Long.signum(Process.getElapsedCpuTime())), (ViewConfiguration.getTouchSlop() >> 8) + 785, 18 - Color.red(0)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String bidId;
                // Handlers from here up to the price-points handler expect a DTBAdResponse at
                // position 0 and return one property of it.
                bidId = DtbAdapter.readBidId((DTBAdResponse) list.get(0));
                return bidId;
            }
        });
        hashMap.put(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16), 803 - ExpandableListView.getPackedPositionGroup(0L), Long.signum(SystemClock.uptimeMillis()) + 22).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String crid;
                crid = DtbAdapter.readCrid((DTBAdResponse) list.get(0));
                return crid;
            }
        });
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        hashMap.put(decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 826 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 25 - TextUtils.indexOf("", '0')).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String impressionUrl;
                // Returns the response's impression URL string as the SDK reports it. No change is
                // made here.
                impressionUrl = DtbAdapter.readImpressionUrl((DTBAdResponse) list.get(0));
                return impressionUrl;
            }
        });
        hashMap.put(decodeString((char) Long.signum(ExpandableListView.getPackedPositionForGroup(0)), 852 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 25 - (Process.myTid() >> 22)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                HashMap renderingMap;
                // The rendering map is passed on as the response returns it. This handler makes no
                // copy, so the caller sees the SDK's own map object.
                renderingMap = DtbAdapter.readRenderingMap((DTBAdResponse) list.get(0));
                return renderingMap;
            }
        });
        float minVolume = AudioTrack.getMinVolume();
        hashMap.put(decodeString((char) (KeyEvent.getDeadChar(0, 0) + 65260), (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 877, (ViewConfiguration.getJumpTapTimeout() >> 16) + 28).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                Bundle renderingBundle;
                renderingBundle = DtbAdapter.readRenderingBundle((DTBAdResponse) list.get(0));
                return renderingBundle;
            }
        });
        hashMap.put(decodeString((char) (1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), 905 - TextUtils.getTrimmedLength(""), 37 - TextUtils.getOffsetAfter("", 0)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                Map videoAdsParams;
                // Returns the response's default custom parameters for video ad requests.
                videoAdsParams = DtbAdapter.readVideoAdsParams((DTBAdResponse) list.get(0));
                return videoAdsParams;
            }
        });
        hashMap.put(decodeString((char) ((Process.myTid() >> 22) + 7266), 943 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), TextUtils.indexOf("", "", 0, 0) + 16).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                List dtbAds;
                // Returns the list of ad sizes carried by the response. Its elements are the same
                // DTBAdSize type that the next group of handlers accepts.
                dtbAds = DtbAdapter.readDtbAds((DTBAdResponse) list.get(0));
                return dtbAds;
            }
        });
        hashMap.put(decodeString((char) (ViewConfiguration.getJumpTapTimeout() >> 16), 958 - TextUtils.getTrimmedLength(""), View.combineMeasuredStates(0, 0) + 23).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String pricePoints;
                // This is the only handler that reads two arguments: a response at position 0 and
                // an ad size at position 1. It forwards both together to getPricePoints.
                pricePoints = DtbAdapter.readPricePoints((DTBAdResponse) list.get(0), (DTBAdSize) list.get(1));
                return pricePoints;
            }
        });
        hashMap.put(decodeString((char) (47826 - (ViewConfiguration.getJumpTapTimeout() >> 16)), 980 - TextUtils.indexOf("", '0'), 17 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String dtbSlotUuid;
                // Handlers from here through the interstitial check expect a DTBAdSize at position
                // 0 instead of a response.
                dtbSlotUuid = DtbAdapter.getDtbSlotUuid((DTBAdSize) list.get(0));
                return dtbSlotUuid;
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        hashMap.put(decodeString((char) (2422 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), 998 - (ViewConfiguration.getEdgeSlop() >> 16), ExpandableListView.getPackedPositionType(0L) + 15).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                AdType adType;
                adType = DtbAdapter.readAdType((DTBAdSize) list.get(0));
                return adType;
            }
        });
        char deadChar = (char) KeyEvent.getDeadChar(0, 0);
        int settingsOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1013;
        maxVolume = AudioTrack.getMaxVolume();
        hashMap.put(decodeString(deadChar, settingsOffset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                JSONObject pubSettings;
                // Returns the publisher settings object attached to the ad size.
                pubSettings = DtbAdapter.readPubSettings((DTBAdSize) list.get(0));
                return pubSettings;
            }
        });
        hashMap.put(decodeString((char) (TextUtils.getOffsetAfter("", 0) + 33452), 1033 - TextUtils.getTrimmedLength(""), Long.signum(SystemClock.elapsedRealtime()) + 21).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                boolean isInterstitial;
                isInterstitial = DtbAdapter.readInterstitial((DTBAdSize) list.get(0));
                // Boxes the primitive result because Handler2.handle returns Object.
                return Boolean.valueOf(isInterstitial);
            }
        });
        hashMap.put(decodeString((char) (Color.red(0) + 25364), TextUtils.lastIndexOf("", '0', 0) + 1056, (ViewConfiguration.getLongPressTimeout() >> 16) + 30).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                // Unlike the read handlers, this one uses the call context. It wraps the map at
                // position 0 in a TrackingMap tied to this adapter and context, and returns the
                // wrapper. The wrapper copies the entries, so puts made on the returned object do
                // not reach the original map.
                return DtbAdapter.newTrackingMap(dtbAdapter, (HashMap) list.get(0), callContext);
            }
        });
        hashMap.put(decodeString((char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) - 1), TextUtils.indexOf("", '0', 0, 0) + 1086, (ViewConfiguration.getTouchSlop() >> 8) + 23).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                // Wraps the pool at position 0 in a TrackingExecutor that shares the pool's work
                // queue. The caller gets the new executor back, not the original pool.
                return DtbAdapter.newTrackingExecutor(dtbAdapter, (ThreadPoolExecutor) list.get(0), callContext);
            }
        });
        float scrollFriction = ViewConfiguration.getScrollFriction();
        hashMap.put(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 35851), TextUtils.indexOf("", "", 0, 0) + 1108, (ViewConfiguration.getScrollBarSize() >> 8) + 15).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                ApsAdRequest apsAdRequest;
                // Handlers from here on expect an ApsAd at position 0. This one returns the ad's
                // request object.
                apsAdRequest = DtbAdapter.readApsAdRequest((ApsAd) list.get(0));
                return apsAdRequest;
            }
        });
        char bidInfoKey = (char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) - 1);
        int bidInfoOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 1123;
        float length = PointF.length(0.0F, 0.0F);
        hashMap.put(decodeString(bidInfoKey, bidInfoOffset, 10 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String bidInfo;
                bidInfo = DtbAdapter.readBidInfo((ApsAd) list.get(0));
                return bidInfo;
            }
        });
        hashMap.put(decodeString((char) Color.alpha(0), TextUtils.getCapsMode("", 0, 0) + 1133, 14 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String pricePoint;
                pricePoint = DtbAdapter.readPricePoint((ApsAd) list.get(0));
                return pricePoint;
            }
        });
        char slotUuidKey = (char) (65233 - TextUtils.indexOf("", '0'));
        hashMap.put(decodeString(slotUuidKey, 1147 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                String slotUuid;
                slotUuid = DtbAdapter.readSlotUuid((ApsAd) list.get(0));
                return slotUuid;
            }
        });
        hashMap.put(decodeString((char) (7534 - TextUtils.getCapsMode("", 0, 0)), 1156 - TextUtils.indexOf("", '0', 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                ApsAdFormat apsAdFormat;
                // Goes through getApsAdFormat, whose naming is reversed: in this pair the public
                // method has the plain name and the private one ends in Direct.
                apsAdFormat = DtbAdapter.getApsAdFormat((ApsAd) list.get(0));
                return apsAdFormat;
            }
        });
        hashMap.put(decodeString((char) (4667 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), 1171 - View.combineMeasuredStates(0, 0), 11 - View.resolveSizeAndState(0, 0, 0)).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                ApsAdRequest adLoaderRequest;
                // This reads the ad loader's request through getAdLoader, which is a different
                // accessor from the one the request handler above uses.
                adLoaderRequest = DtbAdapter.readAdLoaderRequest((ApsAd) list.get(0));
                return adLoaderRequest;
            }
        });
        hashMap.put(decodeString((char) TextUtils.getTrimmedLength(""), (Process.myPid() >> 22) + 1182, View.combineMeasuredStates(0, 0) + 9).intern(), new BridgeBase.Handler2() {
            @Override
            public final Object handle(List list, CallContext callContext) {
                DTBAdView adView;
                adView = DtbAdapter.readAdView((ApsAd) list.get(0));
                return adView;
            }
        });
        // This counter step runs after the last put, so the map is already complete when it
        // happens.
        lastState = (currentState + 81) % 128;
        return hashMap;
    }

    /**
     * Compiles the decoded pattern on every call and uses matches, so the pattern must cover the
     * whole version string. When there is no match, the method returns null. On a match, it
     * returns group 0 (the whole string) or group 1 (the first capture), depending on the parity
     * of lastState + 45. Example: lastState 3 gives 48, which is even, so group 0 is returned.
     */
    @Override
    public final String parseVersion() {
        currentState = (lastState + 41) % 128;
        String decodeString = decodeString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 30558), Process.myPid() >> 22, 13 - (Process.myPid() >> 22));
        Matcher matcher = Pattern.compile(decodeString.intern()).matcher(getVersionDirect());
        if (!matcher.matches()) {
            return null;
        }
        int i = lastState + 45;
        currentState = i % 128;
        return matcher.group(i % 2 == 0 ? 0 : 1);
    }

    /**
     * Package-level entry point for the fetch-factory handler. It delegates to the private getter
     * and steps currentState before and after the call.
     */
    static DTBFetchFactory getFetchFactoryDirect() {
        currentState = (lastState + 53) % 128;
        DTBFetchFactory fetchFactory = getFetchFactory();
        currentState = (lastState + 123) % 128;
        return fetchFactory;
    }

    private static DTBFetchFactory getFetchFactory() {
        lastState = (currentState + 55) % 128;
        // DTBFetchFactory.getInstance returns the SDK's shared factory. The adapter keeps no
        // reference to it between calls.
        DTBFetchFactory dTBFetchFactory = DTBFetchFactory.getInstance();
        int i = lastState + 65;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return dTBFetchFactory;
    }

    /**
     * Reads the app key from AdRegistration. Both counter lines add to currentState, so only
     * lastState changes here. Example: currentState 7 leaves lastState at (7 + 117) % 128 = 124.
     */
    private static String getAppKey() {
        lastState = (currentState + 121) % 128;
        String appKey = AdRegistration.getAppKey();
        lastState = (currentState + 117) % 128;
        return appKey;
    }

    /**
     * Package-level reader used by the app-key handler. It steps currentState from lastState,
     * calls the private getter, and then steps lastState.
     */
    static String readAppKey() {
        currentState = (lastState + 67) % 128;
        String appKey = getAppKey();
        int i = currentState + 125;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return appKey;
    }

    /**
     * Supplies the raw SDK version string that parseVersion matches. It also advances currentState
     * twice from lastState.
     */
    @Override
    public final String getVersionDirect() {
        currentState = (lastState + 69) % 128;
        String version = AdRegistration.getVersion();
        int i = lastState + 7;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return version;
    }

    /**
     * This is an instance method because TrackingExecutor is an inner class and needs
     * DtbAdapter.this. The static newTrackingExecutor reaches it through its adapter argument.
     */
    private TrackingExecutor wrapExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        TrackingExecutor trackingExecutor = new TrackingExecutor(threadPoolExecutor, callContext);
        int i = currentState + 77;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return trackingExecutor;
    }

    /**
     * Static link between the handler and the instance method. Parity is taken from currentState +
     * 43 before the wrap, and the wrap always happens before that parity is checked.
     */
    static TrackingExecutor newTrackingExecutor(DtbAdapter adapter, ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        int i = currentState + 43;
        lastState = i % 128;
        int i2 = i % 2;
        TrackingExecutor trackingExecutor = adapter.wrapExecutor(threadPoolExecutor, callContext);
        if (i2 != 0) {
            int i3 = 97 / 0;
        }
        return trackingExecutor;
    }

    /**
     * This is an instance method for the same reason as wrapExecutor: constructing TrackingMap
     * binds it to this adapter as owner.
     */
    private TrackingMap wrapFetchMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
        TrackingMap trackingMap = new TrackingMap(hashMap, callContext);
        int i = lastState + 53;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return trackingMap;
    }

    /**
     * Static link from the map-wrapping handler to wrapFetchMap. The raw HashMap argument is
     * passed on unchecked, and its generic type is assumed to be String to DTBFetchManager.
     */
    static TrackingMap newTrackingMap(DtbAdapter adapter, HashMap hashMap, CallContext callContext) {
        int i = lastState + 61;
        currentState = i % 128;
        int i2 = i % 2;
        TrackingMap trackingMap = adapter.wrapFetchMap(hashMap, callContext);
        if (i2 == 0) {
            int i3 = 70 / 0;
        }
        return trackingMap;
    }

    /**
     * Returns the response's rendering map exactly as the SDK hands it back. No copy is made here.
     */
    private static HashMap<String, Object> getRenderingMap(DTBAdResponse dTBAdResponse) {
        int i = lastState + 3;
        currentState = i % 128;
        if (i % 2 == 0) {
            dTBAdResponse.getRenderingMap();
            throw null;
        }
        return dTBAdResponse.getRenderingMap();
    }

    /**
     * Package-level reader for the rendering-map handler. It updates lastState from currentState
     * and then delegates to getRenderingMap.
     */
    static HashMap readRenderingMap(DTBAdResponse dTBAdResponse) {
        int i = currentState + 49;
        lastState = i % 128;
        if (i % 2 != 0) {
            getRenderingMap(dTBAdResponse);
            throw null;
        }
        return getRenderingMap(dTBAdResponse);
    }

    /**
     * Reads the rendering data as a Bundle rather than a map. The counter steps before and after
     * the read use currentState + 21 for the second step.
     */
    private static Bundle getRenderingBundle(DTBAdResponse dTBAdResponse) {
        int i = lastState + 35;
        currentState = i % 128;
        if (i % 2 == 0) {
            dTBAdResponse.getRenderingBundle();
            throw null;
        }
        Bundle renderingBundle = dTBAdResponse.getRenderingBundle();
        int i2 = currentState + 21;
        lastState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 99 / 0;
        }
        return renderingBundle;
    }

    /**
     * Reader behind the rendering-bundle handler. With lastState 4, the sum 63 is odd and
     * currentState becomes 63 before delegating.
     */
    static Bundle readRenderingBundle(DTBAdResponse dTBAdResponse) {
        int i = lastState + 59;
        currentState = i % 128;
        if (i % 2 == 0) {
            getRenderingBundle(dTBAdResponse);
            throw null;
        }
        return getRenderingBundle(dTBAdResponse);
    }

    /**
     * Returns the response's default custom parameters for video ad requests, typed as a
     * String-to-String map.
     */
    private static Map<String, String> getVideoAdsParams(DTBAdResponse dTBAdResponse) {
        lastState = (currentState + 115) % 128;
        Map<String, String> defaultVideoAdsRequestCustomParams = dTBAdResponse.getDefaultVideoAdsRequestCustomParams();
        int i = currentState + 63;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return defaultVideoAdsRequestCustomParams;
    }

    /**
     * Delegates to getVideoAdsParams and returns the raw Map type the handler table uses. Counter
     * steps run on both sides of the call.
     */
    static Map readVideoAdsParams(DTBAdResponse dTBAdResponse) {
        currentState = (lastState + 95) % 128;
        Map<String, String> videoAdsParams = getVideoAdsParams(dTBAdResponse);
        int i = currentState + 99;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return videoAdsParams;
    }

    /**
     * Returns the response's list of ad sizes, each a DTBAdSize that the size handlers accept.
     */
    private static List<DTBAdSize> getDtbAds(DTBAdResponse dTBAdResponse) {
        currentState = (lastState + 21) % 128;
        List<DTBAdSize> dTBAds = dTBAdResponse.getDTBAds();
        int i = currentState + 83;
        lastState = i % 128;
        if (i % 2 != 0) {
            int i2 = 38 / 0;
        }
        return dTBAds;
    }

    /**
     * Reader for the ad-size list. It steps lastState from currentState, calls the getter, and
     * then steps currentState from lastState.
     */
    static List readDtbAds(DTBAdResponse dTBAdResponse) {
        lastState = (currentState + 95) % 128;
        List<DTBAdSize> dtbAds = getDtbAds(dTBAdResponse);
        currentState = (lastState + 93) % 128;
        return dtbAds;
    }

    /**
     * Asks the response for the price points that belong to one particular ad size. That is why
     * the handler must supply a size at position 1.
     */
    private static String getPricePoints(DTBAdResponse dTBAdResponse, DTBAdSize dTBAdSize) {
        int i = currentState + 111;
        lastState = i % 128;
        if (i % 2 != 0) {
            dTBAdResponse.getPricePoints(dTBAdSize);
            throw null;
        }
        return dTBAdResponse.getPricePoints(dTBAdSize);
    }

    /**
     * Two-argument reader. The parity of currentState + 9 is computed before the lookup, and the
     * lookup runs first.
     */
    static String readPricePoints(DTBAdResponse dTBAdResponse, DTBAdSize dTBAdSize) {
        int i = currentState + 9;
        lastState = i % 128;
        int i2 = i % 2;
        String pricePoints = getPricePoints(dTBAdResponse, dTBAdSize);
        if (i2 != 0) {
            int i3 = 96 / 0;
        }
        return pricePoints;
    }

    /**
     * Returns the response's bid id. Example: lastState 120 gives currentState (120 + 21) % 128 =
     * 13.
     */
    private static String getBidId(DTBAdResponse dTBAdResponse) {
        currentState = (lastState + 21) % 128;
        String bidId = dTBAdResponse.getBidId();
        int i = currentState + 1;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bidId;
    }

    /**
     * Reader behind the bid-id handler. It picks its branch on the parity of lastState + 103.
     */
    static String readBidId(DTBAdResponse dTBAdResponse) {
        int i = lastState + 103;
        currentState = i % 128;
        if (i % 2 == 0) {
            getBidId(dTBAdResponse);
            throw null;
        }
        return getBidId(dTBAdResponse);
    }

    /**
     * Returns the response's creative id through getCrid.
     */
    private static String getCrid(DTBAdResponse dTBAdResponse) {
        int i = lastState + 103;
        currentState = i % 128;
        if (i % 2 == 0) {
            dTBAdResponse.getCrid();
            throw null;
        }
        return dTBAdResponse.getCrid();
    }

    /**
     * Reader for the creative id. With lastState 2, currentState becomes 29 before the call.
     */
    static String readCrid(DTBAdResponse dTBAdResponse) {
        currentState = (lastState + 27) % 128;
        String crid = getCrid(dTBAdResponse);
        int i = currentState + 65;
        lastState = i % 128;
        if (i % 2 != 0) {
            int i2 = 0 / 0;
        }
        return crid;
    }

    /**
     * Reads the impression URL after one counter step. A second step after the read uses lastState
     * + 49.
     */
    private static String getImpressionUrl(DTBAdResponse dTBAdResponse) {
        int i = lastState + 101;
        currentState = i % 128;
        int i2 = i % 2;
        String impressionUrl = dTBAdResponse.getImpressionUrl();
        if (i2 == 0) {
            int i3 = 81 / 0;
        }
        int i4 = lastState + 49;
        currentState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return impressionUrl;
    }

    /**
     * Reader for the impression URL. It steps currentState from lastState on both sides of the
     * call, so lastState stays unchanged here.
     */
    static String readImpressionUrl(DTBAdResponse dTBAdResponse) {
        currentState = (lastState + 125) % 128;
        String impressionUrl = getImpressionUrl(dTBAdResponse);
        int i = lastState + 37;
        currentState = i % 128;
        if (i % 2 == 0) {
            int i2 = 11 / 0;
        }
        return impressionUrl;
    }

    /**
     * Returns the ad size's publisher settings JSON object, with no copy made.
     */
    private static JSONObject getPubSettings(DTBAdSize dTBAdSize) {
        lastState = (currentState + 115) % 128;
        JSONObject pubSettings = dTBAdSize.getPubSettings();
        int i = lastState + 3;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return pubSettings;
    }

    /**
     * Reader for the publisher settings. Example: lastState 30 gives currentState (30 + 99) % 128
     * = 1.
     */
    static JSONObject readPubSettings(DTBAdSize dTBAdSize) {
        currentState = (lastState + 99) % 128;
        JSONObject pubSettings = getPubSettings(dTBAdSize);
        int i = currentState + 65;
        lastState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return pubSettings;
    }

    /**
     * Reads the slot UUID from a DTBAdSize. Its name differs only in letter case from getSlotUuid
     * further down, which reads from an ApsAd instead.
     */
    private static String getSlotUUID(DTBAdSize dTBAdSize) {
        int i = currentState + 93;
        lastState = i % 128;
        if (i % 2 != 0) {
            dTBAdSize.getSlotUUID();
            throw null;
        }
        return dTBAdSize.getSlotUUID();
    }

    /**
     * Reader for the size's slot UUID, named differently from the other readers. The parity of
     * lastState + 97 selects the branch.
     */
    static String getDtbSlotUuid(DTBAdSize dTBAdSize) {
        int i = lastState + 97;
        currentState = i % 128;
        if (i % 2 == 0) {
            getSlotUUID(dTBAdSize);
            throw null;
        }
        String slotUUID = getSlotUUID(dTBAdSize);
        int i2 = currentState + 31;
        lastState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 76 / 0;
        }
        return slotUUID;
    }

    /**
     * Reports whether the ad size is an interstitial. The parity is computed before the SDK call.
     */
    private static boolean isInterstitial(DTBAdSize dTBAdSize) {
        int i = lastState + 123;
        currentState = i % 128;
        int i2 = i % 2;
        boolean isInterstitialAd = dTBAdSize.isInterstitialAd();
        if (i2 == 0) {
            int i3 = 94 / 0;
        }
        return isInterstitialAd;
    }

    /**
     * Reader behind the interstitial handler. The handler boxes its boolean result.
     */
    static boolean readInterstitial(DTBAdSize dTBAdSize) {
        int i = lastState + 75;
        currentState = i % 128;
        if (i % 2 == 0) {
            isInterstitial(dTBAdSize);
            throw null;
        }
        return isInterstitial(dTBAdSize);
    }

    /**
     * Returns the DTB ad type of the size through getDTBAdType.
     */
    private static AdType getAdType(DTBAdSize dTBAdSize) {
        int i = lastState + 31;
        currentState = i % 128;
        if (i % 2 == 0) {
            dTBAdSize.getDTBAdType();
            throw null;
        }
        return dTBAdSize.getDTBAdType();
    }

    /**
     * Reader for the ad type. It adds 109 twice in a chain: currentState 19 gives lastState 0, and
     * then currentState 109.
     */
    static AdType readAdType(DTBAdSize dTBAdSize) {
        lastState = (currentState + 109) % 128;
        AdType adType = getAdType(dTBAdSize);
        currentState = (lastState + 109) % 128;
        return adType;
    }

    /**
     * Reads the request through ApsAd.getAdLoader. This is a separate accessor from
     * getApsAdRequest below, although both return an ApsAdRequest.
     */
    private static ApsAdRequest getAdLoaderRequest(ApsAd apsAd) {
        lastState = (currentState + 17) % 128;
        ApsAdRequest adLoader = apsAd.getAdLoader();
        lastState = (currentState + 61) % 128;
        return adLoader;
    }

    /**
     * Reader for the ad loader's request. Parity is computed before the call, and a second counter
     * step follows it.
     */
    static ApsAdRequest readAdLoaderRequest(ApsAd apsAd) {
        int i = currentState + 67;
        lastState = i % 128;
        int i2 = i % 2;
        ApsAdRequest adLoader = getAdLoaderRequest(apsAd);
        if (i2 != 0) {
            int i3 = 76 / 0;
        }
        int i4 = currentState + 17;
        lastState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return adLoader;
    }

    /**
     * Returns the banner view attached to an ApsAd as a DTBAdView.
     */
    private static DTBAdView getAdView(ApsAd apsAd) {
        int i = currentState + 117;
        lastState = i % 128;
        if (i % 2 != 0) {
            apsAd.getAdView();
            throw null;
        }
        return apsAd.getAdView();
    }

    /**
     * Reader for the ad view. With currentState 120, lastState becomes 1 before the call.
     */
    static DTBAdView readAdView(ApsAd apsAd) {
        lastState = (currentState + 9) % 128;
        DTBAdView adView = getAdView(apsAd);
        int i = lastState + 39;
        currentState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return adView;
    }

    /**
     * Returns the ApsAd's price point string.
     */
    private static String getPricePoint(ApsAd apsAd) {
        lastState = (currentState + 85) % 128;
        String pricePoint = apsAd.getPricePoint();
        currentState = (lastState + 115) % 128;
        return pricePoint;
    }

    /**
     * Reader for the price point. It adds 29 and then 35 across the two counters around the call.
     */
    static String readPricePoint(ApsAd apsAd) {
        currentState = (lastState + 29) % 128;
        String pricePoint = getPricePoint(apsAd);
        lastState = (currentState + 35) % 128;
        return pricePoint;
    }

    /**
     * Returns the ApsAd's bid info string. After the read, the counter step uses lastState + 27.
     */
    private static String getBidInfo(ApsAd apsAd) {
        int i = lastState + 29;
        currentState = i % 128;
        int i2 = i % 2;
        String bidInfo = apsAd.getBidInfo();
        if (i2 == 0) {
            int i3 = 87 / 0;
        }
        currentState = (lastState + 27) % 128;
        return bidInfo;
    }

    /**
     * Reader for the bid info. Its branch depends on the parity of currentState + 13.
     */
    static String readBidInfo(ApsAd apsAd) {
        int i = currentState + 13;
        lastState = i % 128;
        if (i % 2 != 0) {
            getBidInfo(apsAd);
            throw null;
        }
        String bidInfo = getBidInfo(apsAd);
        lastState = (currentState + 43) % 128;
        return bidInfo;
    }

    /**
     * Reads the request through ApsAd.getApsAdRequest, unlike getAdLoaderRequest, which goes
     * through getAdLoader.
     */
    private static ApsAdRequest getApsAdRequest(ApsAd apsAd) {
        int i = lastState + 81;
        currentState = i % 128;
        int i2 = i % 2;
        ApsAdRequest apsAdRequest = apsAd.getApsAdRequest();
        if (i2 == 0) {
            int i3 = 54 / 0;
        }
        currentState = (lastState + 101) % 128;
        return apsAdRequest;
    }

    /**
     * Reader for the ad's own request. The counter steps on both sides are unconditional.
     */
    static ApsAdRequest readApsAdRequest(ApsAd apsAd) {
        currentState = (lastState + 47) % 128;
        ApsAdRequest apsAdRequest = getApsAdRequest(apsAd);
        lastState = (currentState + 35) % 128;
        return apsAdRequest;
    }

    /**
     * Public entry for the ad-format handler. Here the private worker is the one named Direct, the
     * reverse of getFetchFactoryDirect.
     */
    static ApsAdFormat getApsAdFormat(ApsAd apsAd) {
        currentState = (lastState + 11) % 128;
        ApsAdFormat apsAdFormat = getApsAdFormatDirect(apsAd);
        lastState = (currentState + 45) % 128;
        return apsAdFormat;
    }

    /**
     * Reads the ApsAd's format. Example: lastState 0 gives 109, which is odd, so the format is
     * read and lastState becomes (109 + 85) % 128 = 66.
     */
    private static ApsAdFormat getApsAdFormatDirect(ApsAd apsAd) {
        int i = lastState + 109;
        currentState = i % 128;
        if (i % 2 == 0) {
            apsAd.getApsAdFormat();
            throw null;
        }
        ApsAdFormat apsAdFormat = apsAd.getApsAdFormat();
        lastState = (currentState + 85) % 128;
        return apsAdFormat;
    }

    /**
     * Reads the slot UUID from an ApsAd, as opposed to getSlotUUID, which reads it from a
     * DTBAdSize.
     */
    private static String getSlotUuid(ApsAd apsAd) {
        int i = lastState + 43;
        currentState = i % 128;
        if (i % 2 == 0) {
            apsAd.getSlotUuid();
            throw null;
        }
        String slotUuid = apsAd.getSlotUuid();
        lastState = (currentState + 121) % 128;
        return slotUuid;
    }

    /**
     * Reader for the ApsAd slot UUID. Both counter steps are unconditional.
     */
    static String readSlotUuid(ApsAd apsAd) {
        currentState = (lastState + 41) % 128;
        String slotUuid = getSlotUuid(apsAd);
        lastState = (currentState + 61) % 128;
        return slotUuid;
    }

    // Decodes a run of characters from the packed table using the key and the given seed.
    private static String decodeString(char c, int i, int i2) {
        // The loop index is kept in the shared SyncLock.counter rather than a local variable. The
        // lock is what stops concurrent callers from advancing each other's index, and the index
        // is reset to 0 under the lock before each run.
        synchronized (SyncLock.lock) {
            char[] cArr = new char[i2];
            SyncLock.counter = 0;
            while (true) {
                int i3 = SyncLock.counter;
                if (i3 < i2) {
                    // Output k is c XOR (decodeKey * k) XOR decodeTable[i + k], truncated to 16
                    // bits by the char cast. Overflow in the long product does not change those
                    // low bits. For k = 0 the product is 0, so the first output is c XOR
                    // decodeTable[i]. The loop reads indices i through i + i2 - 1, so i + i2 must
                    // not exceed 1191.
                    cArr[i3] = (char) (c ^ (decodeKey * i3) ^ decodeTable[i3 + i]);
                    SyncLock.counter++;
                } else {
                    // A length of zero returns an empty string without touching the table.
                    return new String(cArr);
                }
            }
        }
    }

    /**
     * The unchecked cast to T, which is inferred as an unchecked type at the call site, lets any
     * Throwable escape without being wrapped. The RuntimeException return type lets callers write
     * throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * HashMap copy of a fetch-manager map that reports every put to its owning adapter before
     * storing it, and whose getTarget returns the map itself. Because the constructor copies the
     * entries, later changes to the source map are not seen here, and puts here do not reach the
     * source.
     */
    class TrackingMap extends HashMap implements ReferenceMapHolder {
        /**
         * XORed into every character by this class's decodeString. Only its low 16 bits reach the
         * output.
         */
        private static long mapKey = 8141527268560862218L;
        /**
         * Counters for this inner class, kept separate from the adapter's own counters and
         * likewise held within 0..127.
         */
        private static int mapState = 0;
        private static int mapIndex = 1;
        /**
         * Call context passed to record on every put.
         */
        private CallContext callback;
        /**
         * Set to the enclosing adapter in the constructor. Every put reports to it.
         */
        private DtbAdapter owner;

        public TrackingMap(HashMap<String, DTBFetchManager> hashMap, CallContext callContext) {
            super(hashMap);
            this.owner = DtbAdapter.this;
            this.callback = callContext;
        }

        /**
         * Reports the key and manager to the owner before calling HashMap.put, so the report
         * happens even when the key is already present. It returns the previous value for that
         * key, or null.
         */
        private DTBFetchManager putManager(String str, DTBFetchManager dTBFetchManager) {
            mapIndex = (mapState + 61) % 128;
            // The owner receives this map, the call context, a decoded event name, the key and the
            // new manager, in that order.
            this.owner.record(this, this.callback, decodeString("", Process.getGidForName("") + 45162).intern(), str, dTBFetchManager);
            DTBFetchManager dTBFetchManager2 = (DTBFetchManager) super.put(str, dTBFetchManager);
            int i = mapState + 3;
            mapIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return dTBFetchManager2;
        }

        @Override
        public Object put(Object obj, Object obj2) {
            mapState = (mapIndex + 77) % 128;
            DTBFetchManager putManager = putManager((String) obj, (DTBFetchManager) obj2);
            mapState = (mapIndex + 11) % 128;
            return putManager;
        }

        /**
         * Typed view of this same instance; no copy is made.
         */
        private HashMap<String, DTBFetchManager> asMap() {
            mapIndex = (mapState + 55) % 128;
            mapState = (mapIndex + 59) % 128;
            return this;
        }

        @Override
        public final Object getTarget() {
            mapIndex = (mapState + 91) % 128;
            HashMap<String, DTBFetchManager> asMap = asMap();
            mapState = (mapIndex + 125) % 128;
            return asMap;
        }

        // Decodes the given characters with the seed and the map key.
        private static String decodeString(String str, int i) {
            char[] charArray = str != null ? str.toCharArray() : null;
            synchronized (SharedState.lock) {
                // The seed and the loop index are kept in shared SharedState fields, so they may
                // only be read and written while the lock is held.
                SharedState.generation = i;
                char[] cArr = new char[charArray.length];
                SharedState.sequence = 0;
                while (true) {
                    int i2 = SharedState.sequence;
                    if (i2 < charArray.length) {
                        // Output k is input[k] XOR (seed * k) XOR mapKey, truncated to 16 bits by
                        // the char cast. For k = 0 the seed term drops out, giving input[0] XOR
                        // mapKey.
                        cArr[i2] = (char) (charArray[i2] ^ (SharedState.generation * i2) ^ mapKey);
                        SharedState.sequence++;
                    } else {
                        return new String(cArr);
                    }
                }
            }
        }
    }

    /**
     * Thread pool built from another pool's core size, maximum size and keep-alive time, and given
     * that pool's own work queue, so both executors take tasks from the same queue. The
     * five-argument constructor uses the default thread factory and rejection handler rather than
     * copying the source's. Each execute call is reported to the owning adapter before the task is
     * submitted.
     */
    class TrackingExecutor extends ThreadPoolExecutor implements ReferenceMapHolder {
        private static int callbackIndex = 1;
        private static int poolState = 0;
        /**
         * Side length of the square substitution table. A character's row is its value divided by
         * this, and its column is the remainder.
         */
        private static char poolKey = 4;
        /**
         * Substitution table read by decodeString at index row * poolKey + column.
         */
        private static char[] decodeTable = {};
        /**
         * Call context passed to record for each task.
         */
        private CallContext callback;
        private DtbAdapter owner;

        public TrackingExecutor(ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
            // Keep-alive time is carried over in milliseconds, and TimeUnit conversion truncates,
            // so any fraction of a millisecond in the source pool's setting is dropped.
            super(threadPoolExecutor.getCorePoolSize(), threadPoolExecutor.getMaximumPoolSize(), threadPoolExecutor.getKeepAliveTime(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS, threadPoolExecutor.getQueue());
            this.owner = DtbAdapter.this;
            this.callback = callContext;
        }

        /**
         * Returns this executor itself, after one step of callbackIndex.
         */
        private ThreadPoolExecutor asExecutor() {
            callbackIndex = (poolState + 117) % 128;
            return this;
        }

        @Override
        public final Object getTarget() {
            int i = callbackIndex + 73;
            poolState = i % 128;
            ThreadPoolExecutor executor;
            if (i % 2 != 0) {
                executor = asExecutor();
                int i2 = 75 / 0;
            } else {
                executor = asExecutor();
            }
            poolState = (callbackIndex + 121) % 128;
            return executor;
        }

        @Override
        public void execute(Runnable runnable) {
            callbackIndex = (poolState + 27) % 128;
            // The length argument sets the size of the decoded event name, and the byte argument
            // is the shift used for unpaired characters.
            this.owner.record(this, this.callback, decodeString(25 - KeyEvent.keyCodeFromString(""), "", (byte) (ExpandableListView.getPackedPositionChild(0L) + 111)).intern(), runnable);
            super.execute(runnable);
            poolState = (callbackIndex + 29) % 128;
        }

        // Decodes character pairs through the substitution table.
        private static String decodeString(int i, String str, byte b) {
            char[] charArray = str != null ? str.toCharArray() : null;
            // The lock guards the DecodeState fields, which hold the loop index and scratch
            // values.
            synchronized (DecodeState.lock) {
                char[] cArr = decodeTable;
                char c = poolKey;
                char[] cArr2 = new char[i];
                // For an odd length, the last character is handled on its own by subtracting b,
                // and i is reduced so that the pair loop covers only an even number of positions.
                if (i % 2 != 0) {
                    i--;
                    cArr2[i] = (char) (charArray[i] - b);
                }
                // Characters are processed in pairs at positions k and k + 1.
                if (i > 1) {
                    DecodeState.indexA = 0;
                    while (DecodeState.indexA < i) {
                        DecodeState.charB = charArray[DecodeState.indexA];
                        DecodeState.charA = charArray[DecodeState.indexA + 1];
                        // A pair of identical characters is simply shifted down by b, one
                        // character at a time.
                        if (DecodeState.charB == DecodeState.charA) {
                            cArr2[DecodeState.indexA] = (char) (DecodeState.charB - b);
                            cArr2[DecodeState.indexA + 1] = (char) (DecodeState.charA - b);
                        } else {
                            // Otherwise each character is split into a row (value / c) and a
                            // column (value % c) of a c-by-c table. With c = 4, character 9 is row
                            // 2, column 1.
                            DecodeState.indexB = DecodeState.charB / c;
                            DecodeState.modA = DecodeState.charB % c;
                            DecodeState.valueA = DecodeState.charA / c;
                            DecodeState.modB = DecodeState.charA % c;
                            // Same column: both rows move back by one with wraparound, so row 0
                            // becomes row c - 1.
                            if (DecodeState.modA == DecodeState.modB) {
                                DecodeState.indexB = ((DecodeState.indexB + c) - 1) % c;
                                DecodeState.valueA = ((DecodeState.valueA + c) - 1) % c;
                                cArr2[DecodeState.indexA] = cArr[(DecodeState.indexB * c) + DecodeState.modA];
                                cArr2[DecodeState.indexA + 1] = cArr[(c * DecodeState.valueA) + DecodeState.modB];
                            } else if (DecodeState.indexB == DecodeState.valueA) {
                                DecodeState.modA = ((DecodeState.modA + c) - 1) % c;
                                DecodeState.modB = ((DecodeState.modB + c) - 1) % c;
                                cArr2[DecodeState.indexA] = cArr[(DecodeState.indexB * c) + DecodeState.modA];
                                cArr2[DecodeState.indexA + 1] = cArr[(c * DecodeState.valueA) + DecodeState.modB];
                            } else {
                                // Different row and column: each character keeps its own row and
                                // takes the other's column. With c = 4, characters 1 (row 0,
                                // column 1) and 6 (row 1, column 2) read table[2] and table[5].
                                cArr2[DecodeState.indexA] = cArr[(DecodeState.indexB * c) + DecodeState.modB];
                                cArr2[DecodeState.indexA + 1] = cArr[(DecodeState.valueA * c) + DecodeState.modA];
                            }
                        }
                        // The index advances by two because each pass writes a full pair.
                        DecodeState.indexA += 2;
                    }
                }
                return new String(cArr2);
            }
        }
    }
}
